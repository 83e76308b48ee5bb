/*
 * Drives a full payment of an order from the checkstand, by a newly added bank card or by Alipay,
 * moving from screen to screen through AppDriver.follow and checking texts, toasts and the order
 * status the backend reports. Orders and any earlier card payment are set up by posting straight
 * to the backend with OrderJobTest's helpers, so only the payment itself goes through the UI. Each
 * test reaches the checkstand through checkstand(), starting from the pending-payment order list,
 * and uses the local click helper, which drains the main looper after every click.
 */
package com.altevia.mfshop.order;

import static com.altevia.mfshop.AppDriver.text;
import static com.altevia.mfshop.AppDriver.type;
import static com.altevia.mfshop.order.OrderJobTest.openOrders;
import static com.altevia.mfshop.order.OrderJobTest.order;
import static com.altevia.mfshop.order.OrderJobTest.page;
import static com.altevia.mfshop.order.OrderJobTest.payByNewCard;
import static com.altevia.mfshop.order.OrderJobTest.rows;
import static com.altevia.mfshop.order.OrderJobTest.status;
import static com.altevia.mfshop.order.OrderJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.FullPaySuccessActivity;
import com.altevia.mfshop.activity.order.OrderListActivity;
import com.altevia.mfshop.activity.order.XiaMaiAddBankcardActivity;
import com.altevia.mfshop.activity.order.XiaMaiBindcardPayByCodeActivity;
import com.altevia.mfshop.activity.order.XiaMaiFullPayCheckstandActivity;
import com.altevia.mfshop.activity.order.XiaMaiSupportedBankcardActivity;
import com.altevia.mfshop.activity.order.XiamaiFillInBankcardInfoActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order in full from the checkstand, by a newly added bank card with the SMS
 * code, or by Alipay (whose stand-in answers "cancelled by the user").
 */
@RunWith(RobolectricTestRunner.class)
public class FullPayJobTest {

    /**
     * Runs once for the class, before any test logs in or posts an order.
     */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void before() throws Exception {
        // The same per-test preparation as the order tests, so the latest-toast assertions below
        // read toasts raised by this test.
        OrderJobTest.ready();
    }

    @Test
    public void paysAnOrderByANewlyAddedCardWithTheSmsCode() throws Exception {
        // One number serves as both the login and the bank phone, so lastCaptcha(phone) later
        // returns the code sent for this payment.
        String phone = "13600000201";
        String token = AppDriver.loginAs(phone);
        String orderId = order(token, 1009, 1);

        // The checkstand starts on Alipay; checking cb_card relabels the same tv_payment button
        // for quick pay with the same amount.
        Activity checkstand = checkstand();
        assertTrue(AppDriver.visibleTexts(checkstand).contains("使用支付宝支付¥ 97.00"));
        click(checkstand, R.id.cb_card);
        assertEquals("使用快捷支付¥ 97.00", text(checkstand, R.id.tv_payment));
        click(checkstand, R.id.tv_payment);

        // With no saved card, pay leads to the add-card screen instead of paying.
        Activity addCard = AppDriver.follow(checkstand, 1000);
        assertTrue(addCard instanceof XiaMaiAddBankcardActivity);
        type(addCard, R.id.et_card_no, "6217001234567890123");
        click(addCard, R.id.btn_next);

        Activity fillIn = AppDriver.follow(addCard, 1500);
        assertTrue(fillIn instanceof XiamaiFillInBankcardInfoActivity);
        assertEquals("中国建设银行借记卡", text(fillIn, R.id.tv_cardname));
        // The card number is masked to its first three and last four digits.
        assertEquals("621***********0123", text(fillIn, R.id.tv_bankcard_code));
        // A first pay with name, ID and phone empty stays on this screen and only raises a toast;
        // the form is then filled and sent again.
        click(fillIn, R.id.btn_pay);
        AppDriver.follow(fillIn, 300);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(fillIn, R.id.et_name, "张三");
        type(fillIn, R.id.et_id_card, "110101199001011234");
        type(fillIn, R.id.et_phone, phone);
        click(fillIn, R.id.btn_pay);

        Activity byCode = AppDriver.follow(fillIn, 1500);
        assertTrue(byCode instanceof XiaMaiBindcardPayByCodeActivity);
        assertEquals("￥97.00", text(byCode, R.id.tv_pay));
        // Committing without a code likewise only toasts, so the second commit is the one that
        // pays.
        click(byCode, R.id.btn_commit);
        AppDriver.follow(byCode, 300);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // The code is read from the backend's record for this phone rather than from an SMS.
        type(byCode, R.id.et_vcode, AppDriver.backend().lastCaptcha(phone));
        click(byCode, R.id.btn_commit);

        Activity success = AppDriver.follow(byCode, 2000);
        assertTrue(success instanceof FullPaySuccessActivity);
        // the paid order's checkstand is closed, not left under the success page
        assertTrue(checkstand.isDestroyed());
        // The recipient is the name on the default address that order() saved, and the goods row
        // names the ordered product.
        List<String> texts = AppDriver.visibleTexts(success);
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("青禾 运动耳机 入耳式"));
        // The order info area leads to the order list, where the first row of the first tab shows
        // the paid order as 待审核, and the backend's status has moved from 1 to 2.
        click(success, R.id.ll_order_info);
        Activity list = AppDriver.follow(success, 2500);
        assertTrue(list instanceof OrderListActivity);
        assertTrue(rows(page(list, 0)).get(0).contains("待审核"));
        assertEquals(2, status(token, orderId));
    }

    /**
     * Without touching cb_card, pay uses Alipay; the backend answers unpaid, the app toasts 支付已取消,
     * and the status stays 1 as at creation.
     */
    @Test
    public void alipayAnswersUnpaidAndTheAppSaysCancelled() throws Exception {
        String token = AppDriver.loginAs("13600000202");
        String orderId = order(token, 1009, 1);

        Activity checkstand = checkstand();
        click(checkstand, R.id.tv_payment);
        AppDriver.follow(checkstand, 1500);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status(token, orderId));
    }

    @Test
    public void overTheCardsSingleLimitTheCheckstandAndTheBankRefuse() throws Exception {
        // The first order, paid by card, saves a card of that bank for this user; the second order
        // is then over that card's single-payment limit.
        String phone = "13600000203";
        String token = AppDriver.loginAs(phone);
        payByNewCard(token, order(token, 1009, 1), "6229091234567890", phone);
        // Kept so that later equality checks prove no new code was sent.
        String sent = AppDriver.backend().lastCaptcha(phone);
        String orderId = order(token, 1012, 1);

        // the saved card (兴业银行, 5000 yuan a payment) can't pay 6999 yuan: pay opens the card picker
        Activity checkstand = checkstand();
        // With the saved card chosen, the button shows the limit instead of an amount.
        click(checkstand, R.id.cb_card);
        assertEquals("限额不足，单笔限额5000.00", text(checkstand, R.id.tv_payment));
        click(checkstand, R.id.tv_payment);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals("选择银行卡", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(sent, AppDriver.backend().lastCaptcha(phone));

        // the same bank's card added anew: the stand-in refuses to send the code
        ((View) picker.findViewById(R.id.iv_gouxuan_newcard).getParent()).performClick();
        // Once the new-card row is chosen, pay opens the add-card screen again.
        click(checkstand, R.id.tv_payment);
        Activity addCard = AppDriver.follow(checkstand, 1000);
        click(addCard, R.id.tv_support_cardlist);
        Activity banks = AppDriver.follow(addCard, 1000);
        assertTrue(banks instanceof XiaMaiSupportedBankcardActivity);
        List<String> texts = AppDriver.visibleTexts(banks);
        assertTrue(texts.toString(), texts.contains("兴业银行借记卡") && texts.contains("单笔限额5千，单日限额1万"));
        // Finishing the bank list returns to the add-card screen, where the card number is typed.
        banks.finish();
        type(addCard, R.id.et_card_no, "6229099876543210");
        click(addCard, R.id.btn_next);
        Activity fillIn = AppDriver.follow(addCard, 1500);
        type(fillIn, R.id.et_name, "张三");
        type(fillIn, R.id.et_id_card, "110101199001011234");
        type(fillIn, R.id.et_phone, phone);
        click(fillIn, R.id.btn_pay);
        // follow hands back fillIn itself: no new screen opened, the refusal shows as a toast, no
        // code was sent and the order stays unpaid.
        assertEquals(fillIn, AppDriver.follow(fillIn, 1500));
        assertEquals("限额不足，单笔限额5000元", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, AppDriver.backend().lastCaptcha(phone));
        assertEquals(1, status(token, orderId));
    }

    /** Mine → 待付款 → the order's 付款 button. */
    private static Activity checkstand() throws Exception {
        // Page 1 of the list is where the pending order's 付款 button is found; findViewById takes
        // the first such button, so with several unpaid orders the first row laid out is used.
        Activity list = openOrders(R.id.rl_wait_to_pay);
        tap(page(list, 1).findViewById(R.id.tv_go_pay));
        Activity checkstand = AppDriver.follow(list, 1500);
        assertTrue(checkstand instanceof XiaMaiFullPayCheckstandActivity);
        return checkstand;
    }

    /**
     * Fails at once when the view is disabled, rather than letting performClick do nothing, then
     * idles the main looper so work posted by the click has run before the caller's next check; an
     * unknown id fails with a NullPointerException.
     */
    private static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("enabled", v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives the instalment bill screens against the local backend. Each test first builds a user who
 * has already bought by instalments, using direct API calls in boughtByInstalments. It then walks
 * from the main screen's Mine tab and quota card into the bill pages and asserts on the visible
 * texts. Quota amounts are also checked through creditInfo.json, which returns them as whole
 * hundredths: 900000 is the 9000.00 shown on screen. One test moves the backend's date forward
 * with the mfshop.stub.days system property, and the After hook clears it again. Each test uses
 * its own phone number, so every test starts from a new user.
 */
package com.altevia.mfshop.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.CurrentStageBillActivity;
import com.altevia.mfshop.activity.credit.OverDueBillActivity;
import com.altevia.mfshop.activity.credit.PrePaybackResultActivity;
import com.altevia.mfshop.activity.credit.StageDetailActivity;
import com.altevia.mfshop.activity.credit.UnCountBillActivity;
import com.altevia.mfshop.activity.credit.VBSPrepaybackActivity;
import com.altevia.mfshop.activity.credit.VBSPrepaybackCommitActivity;
import com.altevia.mfshop.activity.credit.XiamaiCreditPaymentBillActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.XiaMaiPrePaybackByCodeActivity;
import com.altevia.mfshop.activity.order.XiaMaiPrePaybackCheckstandActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The bills of a user who bought by instalments, and repaying early, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsJobTest {

    /**
     * Runs once for the class; the return value is unused, so the call is made only to have the
     * backend running before the first test.
     */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void prepare() throws Exception {
        // Resets the app's state before every test; each test then logs in its own user through
        // boughtByInstalments.
        AppDriver.prepare();
    }

    @After
    public void clearDate() {
        // clearsChosenInstalments sets this property to shift the backend's date. Clearing it
        // after every test keeps a later test from seeing bills as overdue.
        System.clearProperty("mfshop.stub.days");
    }

    @Test
    public void showsTheCurrentBillAndPlan() throws Exception {
        // Buys product 1001 by default, a 1799-yuan loan on a 9000-yuan quota.
        boughtByInstalments("13800000021");
        Activity bill = billHome();
        List<String> home = AppDriver.visibleTexts(bill);
        // quota 9000 yuan less the loan of 1799; this month's purchase is still uncounted
        assertTrue(home.toString(), home.containsAll(java.util.Arrays.asList("7201.00", "9000.00", "¥159.04", "¥1799.00")));
        // The hint's leading date part varies, so only the fixed ending is matched.
        assertTrue(home.toString(), home.stream().anyMatch(t -> t.endsWith("还款，次日凌晨自动扣款")));

        bill.findViewById(R.id.rl_current_stagebill).performClick();
        Activity current = AppDriver.follow(bill, 1500);
        assertTrue(current instanceof CurrentStageBillActivity);
        List<String> rows = AppDriver.visibleTexts(current);
        assertTrue(rows.toString(), rows.contains("每月应还¥159.04"));
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> t.endsWith("分期消费金额¥1799")));

        // Taps the first instalment row as a touch, not a performClick, so the list's own item
        // handling opens the detail.
        StagesJobTest.tapRow((RecyclerView) current.findViewById(R.id.rv_stagebill), 0);
        Activity detail = AppDriver.follow(current, 2000);
        assertTrue(detail instanceof StageDetailActivity);
        // Worked example for 1799 over 12 stages: the capital is 149.91 per stage, and the first
        // stage takes the remainder, 1799 − 11 × 149.91 = 149.99. With fees, the stages are 159.04
        // + 11 × 158.90 = 1906.94.
        List<String> plan = AppDriver.visibleTexts(detail);
        // 12 stages: the first carries the remainders of the capital and the fee
        assertTrue(plan.toString(), plan.containsAll(java.util.Arrays.asList("还款计划", "消费清单", "¥1906.94", "¥149.99", "¥159.04")));
        // Each later stage's amount is expected to appear twice among the visible texts, so the
        // count is halved. Integer division makes 22 or 23 matches both give 11.
        assertEquals(11, plan.stream().filter("¥158.90"::equals).count() / 2);
    }

    @Test
    public void repaysEarlyAndTheQuotaIsRestored() throws Exception {
        String phone = "13800000022";
        String token = boughtByInstalments(phone);
        // The main screen is started here rather than inside billHome, so the test can later check
        // that 完成 returns to this same instance.
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        Activity bill = billHome(main);
        bill.findViewById(R.id.rl_uncount_bill).performClick();
        Activity uncount = AppDriver.follow(bill, 1500);
        assertTrue(uncount instanceof UnCountBillActivity);
        assertTrue(AppDriver.visibleTexts(uncount).containsAll(java.util.Arrays.asList("¥1799.00", "提前还款")));

        uncount.findViewById(R.id.btn_pre_payback).performClick();
        Activity stand = AppDriver.follow(uncount, 1500);
        assertTrue(stand instanceof XiaMaiPrePaybackCheckstandActivity);
        // Chooses paying by card. Tapping tv_payment then opens the card entry screen, which leads
        // through the card holder's details to the code screen.
        stand.findViewById(R.id.cb_card).performClick();
        AppDriver.follow(stand, 300);
        stand.findViewById(R.id.tv_payment).performClick();
        Activity add = AppDriver.follow(stand, 1500);
        ((EditText) add.findViewById(R.id.et_card_no)).setText("6217000000000000001");
        add.findViewById(R.id.btn_next).performClick();
        Activity info = AppDriver.follow(add, 1500);
        ((EditText) info.findViewById(R.id.et_name)).setText("张三");
        ((EditText) info.findViewById(R.id.et_id_card)).setText(StagesJobTest.ID_26);
        ((EditText) info.findViewById(R.id.et_phone)).setText(phone);
        info.findViewById(R.id.btn_pay).performClick();
        Activity code = AppDriver.follow(info, 1500);
        assertTrue(code instanceof XiaMaiPrePaybackByCodeActivity);
        // once the countdown ends, 重新获取 sends a new code (a new String) for the card typed in
        String sent = AppDriver.backend().lastCaptcha(phone);
        // Advances the main looper's clock by 61 s so the code screen's countdown finishes and
        // btn_get_vcode works again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        code.findViewById(R.id.btn_get_vcode).performClick();
        AppDriver.follow(code, 1000);
        assertNotSame(sent, AppDriver.backend().lastCaptcha(phone));

        code.findViewById(R.id.btn_commit).performClick();
        AppDriver.follow(code, 300);
        // Committing with an empty code field must only toast and stay on the code screen.
        assertEquals("请填写验证码", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) code.findViewById(R.id.et_vcode)).setText(AppDriver.backend().lastCaptcha(phone));
        code.findViewById(R.id.btn_commit).performClick();
        Activity result = AppDriver.follow(code, 2000);
        assertTrue(result instanceof PrePaybackResultActivity);
        assertTrue(AppDriver.visibleTexts(result).containsAll(java.util.Arrays.asList("还款成功", "您已成功还款￥1799.00")));

        // 900000 hundredths is the whole 9000.00 quota: the 1799 loan no longer holds any of it.
        assertEquals(900000, StagesJobTest.post(token, "/credit/process/creditInfo.json", "{}").getAsJsonObject("data")
                .get("availableQuota").getAsInt());
        // 完成: back on the home tab of the one main screen, the screens above it closed
        result.findViewById(R.id.btn).performClick();
        assertSame(main, AppDriver.follow(result, 1000));
        // Both the result screen and the uncounted-bill screen must have been destroyed, not just
        // hidden under the main screen.
        assertTrue(result.isDestroyed() && uncount.isDestroyed());
        assertTrue(main.findViewById(R.id.main_textHome).isSelected());
        Activity again = billHome(main);
        assertTrue(again instanceof XiamaiCreditPaymentBillActivity);
        assertTrue(AppDriver.visibleTexts(again).contains("9000.00"));
        // With the loan repaid, nothing is uncounted any more, so the uncounted-bill row is
        // hidden.
        assertEquals(android.view.View.GONE, again.findViewById(R.id.rl_uncount_bill).getVisibility());
    }

    /**
     * Clearing chosen instalment loans (VBS). The bill pages offer it only for a bill whose
     * automatic deduction failed (status 3): here the stand-in's date is moved past the first due date.
     */
    @Test
    public void clearsChosenInstalments() throws Exception {
        // Two loans, for products 1001 and 1004, each from its own order.
        String token = boughtByInstalments("13800000023", 1001, 1004);
        long due = StagesJobTest.post(token, "/cust/order/bill/period.json", "{}").getAsJsonObject("data").get("repaymentTime").getAsLong();
        // Worked example for the date shift: with the first due date 10.5 days away, (due − now) /
        // 86400000 is 10, so the backend's date moves 12 days on, past the due date. The shifted
        // date makes the deduction count as failed.
        System.setProperty("mfshop.stub.days", String.valueOf((due - System.currentTimeMillis()) / 86400000L + 2));
        Activity bill = billHome();
        // The early-repayment button only shows for a bill in status 3, so this confirms the date
        // shift took effect.
        assertEquals(android.view.View.VISIBLE, bill.findViewById(R.id.btn_pre_payback).getVisibility());
        // nothing left uncounted, a stage due: the current bill row still opens
        bill.findViewById(R.id.rl_current_stagebill).performClick();
        assertTrue(AppDriver.follow(bill, 1500) instanceof CurrentStageBillActivity);
        bill.findViewById(R.id.ll_overdue).performClick();
        Activity overdue = AppDriver.follow(bill, 1500);
        assertTrue(overdue instanceof OverDueBillActivity);
        List<String> rows = AppDriver.visibleTexts(overdue);
        // the first stage of each loan fell due unpaid
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("270.38", "逾期金额 ¥159.04", "逾期金额 ¥111.34")));
        overdue.findViewById(R.id.btn_pre_payback).performClick();
        Activity pick = AppDriver.follow(overdue, 1500);
        assertTrue(pick instanceof VBSPrepaybackActivity);
        // The picker lists both loans; tapping the row at index 1 selects the second one.
        assertTrue(AppDriver.visibleTexts(pick).contains("共2笔"));
        StagesJobTest.tapRow((RecyclerView) pick.findViewById(R.id.rv_cons_prepayback), 1);
        AppDriver.follow(pick, 300);
        // the second loan: 1399 yuan less its 140 yuan down payment
        assertEquals("1259.00", AppDriver.text(pick, R.id.tv_clear_bill));
        pick.findViewById(R.id.btn_commit).performClick();
        Activity commit = AppDriver.follow(pick, 1500);
        assertTrue(commit instanceof VBSPrepaybackCommitActivity);
        assertEquals("¥1259.00", AppDriver.text(commit, R.id.tv_payback_money));
        commit.findViewById(R.id.btn_payback_commit).performClick();
        Activity result = AppDriver.follow(commit, 1500);
        assertTrue(result instanceof PrePaybackResultActivity);
        // VBS clearing ends in a pending state, not the 还款成功 of the card repayment.
        assertTrue(AppDriver.visibleTexts(result).contains("还款处理中"));
        // the cleared loan's capital is available again; the other loan stays
        assertEquals(900000 - 179900, StagesJobTest.post(token, "/credit/process/creditInfo.json", "{}").getAsJsonObject("data")
                .get("availableQuota").getAsInt());
    }

    /** an approved user who bought the products by instalments, one order each (the instalment job, here by its calls) */
    static String boughtByInstalments(String phone, int... productIds) throws Exception {
        // Starts from a user whose credit is already approved, with the shared ID number of
        // StagesJobTest.
        String token = StagesJobTest.approvedUser(phone, StagesJobTest.ID_26);
        String card = "6217000000000000009";
        // The order of calls matters: each later call reads lastCaptcha for the phone, so it must
        // follow the request that sent that code. sign-confirm uses the code sent during the
        // sign-status step.
        StagesJobTest.post(token, "/sms/smscaptcha.json", "{\"targetMobile\":\"" + phone + "\",\"captchaType\":\"CHECK_CARD\"}");
        StagesJobTest.post(token, "/credit/identity/tradeBandCard.json", "{\"bankMobile\":\"" + phone + "\",\"bankNo\":\"" + card
                + "\",\"name\":\"张三\",\"smsCode\":\"" + AppDriver.backend().lastCaptcha(phone) + "\"}");
        StagesJobTest.post(token, "/card/sign-status.json", "{\"bankCardNo\":\"" + card + "\"}");
        StagesJobTest.post(token, "/card/sign-confirm.json", "{\"bankCardNo\":\"" + card + "\",\"verificationCode\":\""
                + AppDriver.backend().lastCaptcha(phone) + "\"}");
        // With no product ids given, one order for product 1001 is placed.
        for (int productId : productIds.length == 0 ? new int[]{1001} : productIds) {
            String orderId = StagesJobTest.post(token, "/cust/order/create.json", "{\"skuIds\":[{\"productId\":" + productId
                    + ",\"num\":1}],\"isStage\":\"1\"}").getAsJsonObject("data").get("orderId").getAsString();
            // Asking for the pay code first means the lastCaptcha read on the next line is this
            // order's code.
            StagesJobTest.post(token, "/cust/order/pay/sms.json", "{\"orderId\":" + orderId + ",\"cardNo\":\"" + card + "\"}");
            StagesJobTest.post(token, "/cust/order/pay.json", "{\"orderId\":" + orderId + ",\"cardNo\":\"" + card
                    + "\",\"verifyCode\":\"" + AppDriver.backend().lastCaptcha(phone) + "\"}");
        }
        return token;
    }

    /** the Mine tab, then its quota card: the instalment bill page */
    static Activity billHome() throws Exception {
        // Opens a new main screen for callers that don't need to keep it.
        return billHome(AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500));
    }

    static Activity billHome(Activity main) throws Exception {
        // Waits on the Mine tab, then waits longer (2000 ms) for the bill page, which loads its
        // data before showing.
        main.findViewById(R.id.main_tabMine).performClick();
        main = AppDriver.follow(main, 1500);
        main.findViewById(R.id.ll_quota_info).performClick();
        return AppDriver.follow(main, 2000);
    }
}

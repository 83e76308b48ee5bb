/*
 * Runs instalment purchases end to end on Robolectric: a user is given an approved credit quota
 * through the backend started by AppDriver, a product is checked out from the cart with the
 * instalment box ticked, and the screens that follow are driven by clicks and typed codes. The
 * static helpers must run in order: approvedUser returns the session token, fillInOrder uses it to
 * reach the order form, and fillCard and typeCode act on the bind-card screen the form leads to.
 * SMS codes are read back from the backend with lastCaptcha instead of being guessed. Quotas from
 * creditInfo.json are in hundredths of a yuan, so 900000 is the 9000 yuan of ID_26.
 */
package com.altevia.mfshop.credit;

import static com.altevia.mfshop.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.Kaka0DownPaymentBindCardActivity;
import com.altevia.mfshop.activity.credit.KakaBindCardActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.CreditPayResultActivity;
import com.altevia.mfshop.activity.order.FillInOrderActivity;
import com.altevia.mfshop.activity.order.XiaMaiCreditDownPayment0Activity;
import com.altevia.mfshop.activity.order.XiaMaiCreditPayByCodeActivity;
import com.altevia.mfshop.activity.order.XiaMaiStagesCheckstandActivity;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.view.dialog.PwdInputDialog;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying an order by instalments on the credit line, from the cart through the checkout to the
 * credit pay result, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StagesJobTest {

    /** 26 years old: a quota of 9000 yuan; 20 years old: 6000 yuan (the stand-in's age rule) */
    static final String ID_26 = "110101200001010010", ID_20 = "110101200601010014";

    /**
     * Calling AppDriver.backend() once per class makes sure the server is up before any test; its
     * return value is not needed here.
     */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void prepare() throws Exception {
        // Runs before every test so each one starts from the state AppDriver.prepare sets, not
        // from the screens the previous test left.
        AppDriver.prepare();
    }

    @Test
    public void buysByInstalmentsAndTheQuotaShowsLess() throws Exception {
        String phone = "13800000011";
        String token = approvedUser(phone, ID_26);
        Activity order = fillInOrder(token, 1001);
        ((CompoundButton) order.findViewById(R.id.cb_whetherstage)).setChecked(true);
        // Ticking the instalment box changes the form, and the 1500 ms follow gives that time to
        // show the down-payment line checked next.
        order = AppDriver.follow(order, 1500);
        assertTrue(AppDriver.visibleTexts(order).contains("首付：¥200.00"));
        order.findViewById(R.id.btn_commit).performClick();
        Activity stand = AppDriver.follow(order, 2000);
        assertTrue(stand instanceof XiaMaiStagesCheckstandActivity);
        // signed in the credit application, so the purchase agreement is ticked; no card bound yet
        assertTrue(((CompoundButton) stand.findViewById(R.id.cb_buy_agreement)).isChecked());
        // With no card bound the pay button offers to bind one and pay the 200.00 down payment,
        // and clicking it below opens the bind-card screen.
        assertEquals("绑卡支付¥200.00", text(stand, R.id.tv_payment));

        stand.findViewById(R.id.tv_payment).performClick();
        Activity bind = AppDriver.follow(stand, 1500);
        assertTrue(bind instanceof KakaBindCardActivity);
        assertEquals("张三", text(bind, R.id.real_name_tv));
        // The account's own phone is passed, so the code typed next is the last one the backend
        // sent to that phone.
        fillCard(bind, "6217000000000000002", phone);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        typeCode(codeDialog, AppDriver.backend().lastCaptcha(phone));
        // The follow lets the bind request finish, after which the repayment-signing dialog is the
        // latest dialog.
        bind = AppDriver.follow(bind, 1500);

        // the card's signing for repayment, confirmed with the code the stand-in sent
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(sign.isShowing());
        assertEquals("正在设置中国建设银行（尾号0002）为还款卡", ((TextView) sign.findViewById(R.id.tv_sign_contract_card_tip)).getText().toString());
        // confirmed before the code is typed: the dialog stays for it
        sign.findViewById(R.id.tv_sign_contract_ensure).performClick();
        // A short 300 ms follow is enough to check that confirming with an empty code field leaves
        // the dialog showing.
        AppDriver.follow(bind, 300);
        assertTrue(sign.isShowing());
        ((EditText) sign.findViewById(R.id.et_sign_contract_sms_code)).setText(AppDriver.backend().lastCaptcha(phone));
        // The second confirm carries the code the backend sent to the account phone and moves on
        // to the pay-by-code screen.
        sign.findViewById(R.id.tv_sign_contract_ensure).performClick();
        Activity code = AppDriver.follow(bind, 1500);
        assertTrue(code instanceof XiaMaiCreditPayByCodeActivity);
        assertEquals("￥200.00", text(code, R.id.tv_pay));

        ((EditText) code.findViewById(R.id.et_vcode)).setText(AppDriver.backend().lastCaptcha(phone));
        // The same lastCaptcha lookup is used again, because each code is read right before it is
        // typed.
        code.findViewById(R.id.btn_commit).performClick();
        Activity result = AppDriver.follow(code, 2000);
        assertTrue(result instanceof CreditPayResultActivity);
        assertTrue(AppDriver.visibleTexts(result).contains("下单成功"));

        // the loan of 1799 yuan comes off the 9000 yuan quota
        assertEquals(720100, post(token, "/credit/process/creditInfo.json", "{}").getAsJsonObject("data").get("availableQuota").getAsInt());
        // Values are in hundredths: 900000 minus the 179900 loan gives 720100. The result's second
        // button returns to the main screen, whose mine tab shows the same quota as 7201.00.
        result.findViewById(R.id.btn_func2).performClick();
        Activity main = AppDriver.follow(result, 1500);
        main.findViewById(R.id.main_tabMine).performClick();
        main = AppDriver.follow(main, 1500);
        assertEquals("7201.00", text(main, R.id.tv_available_quota));
    }

    @Test
    public void overQuotaOrderShowsTheRefusal() throws Exception {
        // ID_20 gives this user a quota of 600000, which is 6000 yuan, and the order placed below
        // is above it.
        String token = approvedUser("13800000012", ID_20);
        Activity order = fillInOrder(token, 1012);
        ((CompoundButton) order.findViewById(R.id.cb_whetherstage)).setChecked(true);
        order = AppDriver.follow(order, 1500);
        order.findViewById(R.id.btn_commit).performClick();
        Activity after = AppDriver.follow(order, 2000);
        // The refused order leaves the user on the order form, and the reason is shown in a toast
        // instead of a new screen.
        assertTrue(after instanceof FillInOrderActivity);
        assertEquals("可用额度不足，请减少商品或选择全款支付", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The quota is still the full 600000, so the refused order took nothing from it.
        assertEquals(600000, post(token, "/credit/process/creditInfo.json", "{}").getAsJsonObject("data").get("availableQuota").getAsInt());
    }

    @Test
    public void zeroDownPaymentChecksTheCode() throws Exception {
        String phone = "13800000013";
        String token = approvedUser(phone, ID_26);
        // With this product the commit goes to the zero-down-payment bind screen, which is
        // asserted below, not to the checkstand.
        Activity order = fillInOrder(token, 1008);
        ((CompoundButton) order.findViewById(R.id.cb_whetherstage)).setChecked(true);
        order = AppDriver.follow(order, 1500);
        order.findViewById(R.id.btn_commit).performClick();
        Activity bind = AppDriver.follow(order, 2000);
        assertTrue(bind instanceof Kaka0DownPaymentBindCardActivity);
        // the card's phone is not the account's: the codes go to the card's
        String cardPhone = "13900005678";
        fillCard(bind, "6222020000000000003", cardPhone);
        // The bind code is read for the card's phone, because that is where this flow sends it.
        typeCode(ShadowDialog.getLatestDialog(), AppDriver.backend().lastCaptcha(cardPhone));
        Activity confirm = AppDriver.follow(bind, 2000);
        assertTrue(confirm instanceof XiaMaiCreditDownPayment0Activity);
        // The alert names the tail of cardPhone (5678), not the account phone.
        assertEquals("验证码已发送至尾号5678的手机", text(confirm, R.id.tv_alert));

        // Committing with the code field still empty only shows a toast, which the 300 ms follow
        // is long enough to catch.
        confirm.findViewById(R.id.btn_commit).performClick();
        AppDriver.follow(confirm, 300);
        assertEquals("请填写验证码", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) confirm.findViewById(R.id.et_vcode)).setText("000000".equals(AppDriver.backend().lastCaptcha(cardPhone)) ? "111111" : "000000");
        // The wrong code is picked so it can never equal the real one: 000000, or 111111 when the
        // real code happens to be 000000.
        confirm.findViewById(R.id.btn_commit).performClick();
        AppDriver.follow(confirm, 1500);
        assertEquals("验证码错误", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) confirm.findViewById(R.id.et_vcode)).setText(AppDriver.backend().lastCaptcha(cardPhone));
        // The third commit carries the real code and reaches the credit pay result.
        confirm.findViewById(R.id.btn_commit).performClick();
        Activity result = AppDriver.follow(confirm, 2000);
        assertTrue(result instanceof CreditPayResultActivity);
        // The first entry of the new user's order list is taken as the order just placed.
        String orderId = post(token, "/cust/order/page.json", "{}").getAsJsonObject("data").getAsJsonArray("orderList")
                .get(0).getAsJsonObject().get("orderId").getAsString();
        // orderId goes into the JSON unquoted, so it is sent as a number.
        JsonObject detail = post(token, "/cust/order/details.json", "{\"orderId\":" + orderId + "}").getAsJsonObject("data");
        // A status of 2 is what this order's details report after the code is accepted.
        assertEquals(2, detail.get("status").getAsInt());
        // The loan is read from the order instead of being fixed, and the quota must equal 900000
        // minus it.
        assertEquals(900000 - detail.get("loanAmt").getAsInt(), post(token, "/credit/process/creditInfo.json", "{}")
                .getAsJsonObject("data").get("availableQuota").getAsInt());
    }

    @Test
    public void bindsWithATypedNameWhenNoneIsCached() throws Exception {
        String phone = "13800000014";
        Activity order = fillInOrder(approvedUser(phone, ID_26), 1008);
        ((CompoundButton) order.findViewById(R.id.cb_whetherstage)).setChecked(true);
        order = AppDriver.follow(order, 1500);
        // An empty cached custName leaves the bind screen without a name, so the name field must
        // be typed in, as the next line does.
        PreferenceCache.getInstance(order).putString2(PreferenceCache.custName, "");
        order.findViewById(R.id.btn_commit).performClick();
        Activity bind = AppDriver.follow(order, 2000);
        assertTrue(bind instanceof Kaka0DownPaymentBindCardActivity);
        ((EditText) bind.findViewById(R.id.real_name_tv)).setText("张三");
        // The account phone is used as the card's phone here.
        fillCard(bind, "6222020000000000003", phone);
        // The code dialog appearing shows that fillCard's confirm went through with the typed
        // name.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PwdInputDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- shared steps ----

    static JsonObject post(String token, String path, String json) throws Exception {
        // The token goes on the query string with the right joiner: "/cust/order/page.json"
        // becomes "...json?mfAppToken=...", while a path that already has "?" gets
        // "&mfAppToken=...".
        JsonObject reply = AppDriver.post(path + (path.contains("?") ? "&" : "?") + "mfAppToken=" + token, json);
        // Any reply whose status is not "1" fails the test right away with the path and the whole
        // reply, so no later step runs on a failed call.
        if (!"1".equals(reply.get("status").getAsString())) {
            throw new AssertionError(path + " " + reply);
        }
        // The whole reply is returned so callers can read its data object.
        return reply;
    }

    /**
     * Logs a new user in and walks the stand-in's credit route to an approved quota as the credit
     * screens do (their own job), with a repayment card and a delivery address; the name is 张三.
     */
    static String approvedUser(String phone, String idNo) throws Exception {
        // The login token is used for every call below. The operation token from init.json is
        // separate and only goes inside the mobile sms and login bodies.
        String token = AppDriver.loginAs(phone);
        String op = post(token, "/credit/mobile/init.json", "{\"mobile\":\"" + phone + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
        // The sms call has to come first so that lastCaptcha in the login body returns the code it
        // sent.
        post(token, "/credit/mobile/sms.json", "{\"token\":\"" + op + "\"}");
        post(token, "/credit/mobile/login.json", "{\"token\":\"" + op + "\",\"upValue\":\"123456\",\"dpValue\":\""
                + AppDriver.backend().lastCaptcha(phone) + "\"}");
        // The front and back of the identity card are posted as two calls with fixed OCR results,
        // and the front carries the name and idNo whose age sets the quota.
        post(token, "/credit/identity/saveIdImg.json", "{\"base64ImgData\":\"x\",\"ocrImgType\":\"FRONT\",\"idcardOcrResult\":"
                + "{\"name\":\"张三\",\"citizen_id\":\"" + idNo + "\",\"address\":\"北京\"}}");
        post(token, "/credit/identity/saveIdImg.json", "{\"base64ImgData\":\"x\",\"ocrImgType\":\"BACK\",\"idcardOcrResult\":{\"valid_date_end\":\"长期\"}}");
        post(token, "/credit/identity/facePair.json", "{\"callbackKey\":\"k\"}");
        // A CHECK_CARD code is sent to the phone first, and personal-info-beta reads it back with
        // lastCaptcha.
        post(token, "/sms/smscaptcha.json", "{\"targetMobile\":\"" + phone + "\",\"captchaType\":\"CHECK_CARD\"}");
        post(token, "/credit/identity/personal-info-beta.json", "{\"name\":\"张三\",\"idNo\":\"" + idNo + "\",\"bankNo\":\"6217000000000000001\","
                + "\"bankMobile\":\"" + phone + "\",\"smsCode\":\"" + AppDriver.backend().lastCaptcha(phone) + "\"}");
        // The contract is signed as three calls with opsTyps 1, 2 and 3, and only the first
        // carries a signature image.
        post(token, "/credit/identity/contract-sign.json", "{\"opsTyps\":\"1\",\"signImage\":\"x\"}");
        post(token, "/credit/identity/contract-sign.json", "{\"opsTyps\":\"2\"}");
        post(token, "/credit/identity/contract-sign.json", "{\"opsTyps\":\"3\"}");
        // Everything after the first '?' of BindUrl is forwarded to zhima/bind.json. If BindUrl
        // had no '?', indexOf would give -1 and substring(0) the whole URL.
        String bind = post(token, "/credit/identity/sesame-beta.json", "{}").getAsJsonObject("data").get("BindUrl").getAsString();
        post(token, "/credit/zhima/bind.json?" + bind.substring(bind.indexOf('?') + 1), "{}");
        // sesame-beta.json is called again after the bind, and then resultStatus.json, before the
        // address is added.
        post(token, "/credit/identity/sesame-beta.json", "{}");
        post(token, "/credit/process/resultStatus.json", "{}");
        // A default delivery address is added so the order form has one to use.
        post(token, "/cust/address/add.json", "{\"recipient\":\"张三\",\"mobileNo\":\"" + phone
                + "\",\"province\":1,\"city\":72,\"county\":2799,\"detailAddress\":\"一号\",\"isDefault\":1}");
        return token;
    }

    /** puts one product in the cart and checks it out from the cart tab: the order form */
    static Activity fillInOrder(String token, int productId) throws Exception {
        // The cart is filled through the API, one item of productId, before the app is started, so
        // the cart tab shows it when opened.
        post(token, "/shopping/cart/save.json", "{\"shoppingCartDetils\":[{\"productId\":" + productId + ",\"number\":1}]}");
        // MainActivity is started fresh and given 1500 ms to load.
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        // The tab with this id is the cart, and tv_commit on it checks the cart out.
        main.findViewById(R.id.main_tabETakeOut).performClick();
        main = AppDriver.follow(main, 1500);
        main.findViewById(R.id.tv_commit).performClick();
        Activity order = AppDriver.follow(main, 2000);
        // Any other screen here, such as a login page, fails the calling test at this point.
        assertTrue(order instanceof FillInOrderActivity);
        return order;
    }

    /** fills the bind-card form (the first bank of the picker is the card's bank) and confirms */
    static void fillCard(Activity bind, String cardNo, String phone) throws Exception {
        ((EditText) bind.findViewById(R.id.bank_card_number_input)).setText(cardNo);
        ((EditText) bind.findViewById(R.id.phone_number_input)).setText(phone);
        // Clicking the bank name opens a picker dialog, and the 300 ms follow lets its list lay
        // out before the row is looked up.
        bind.findViewById(R.id.bank_name_tv).performClick();
        AppDriver.follow(bind, 300);
        // The list is taken from the latest dialog, so it has to be the picker.
        RecyclerView banks = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        List<String> names = java.util.Arrays.asList(bind.getResources().getStringArray(R.array.bank_name));
        // The bank is chosen from the card prefix: a 6217 card picks one bank's row and any other
        // number picks the other, each by its index in R.array.bank_name. If the name is missing,
        // indexOf gives -1.
        tapRow(banks, cardNo.startsWith("6217") ? names.indexOf("中国建设银行") : names.indexOf("中国工商银行"));
        AppDriver.follow(bind, 300);
        // The final confirm sends the form, and the 1000 ms follow lets the code dialog or the
        // next screen appear.
        bind.findViewById(R.id.comfirm_button).performClick();
        AppDriver.follow(bind, 1000);
    }

    /** taps the row at the position of a RecyclerView, as a finger would */
    static void tapRow(RecyclerView rv, int position) {
        // Only rows that are already laid out are found. For any other position findViewByPosition
        // returns null and the next line throws.
        View row = rv.getLayoutManager().findViewByPosition(position);
        // The tap lands on the centre of the row, in the RecyclerView's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A real down and up pair, 50 ms apart and at the same point, is sent through the
        // RecyclerView so its touch handling sees a tap. performClick on the row alone would skip
        // that.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** types digits into the 6-box code input of a PwdInputDialog */
    static void typeCode(Dialog dialog, String code) {
        // Each digit is sent as a key-down to psw_input: '7' maps to KEYCODE_0 + 7, which is
        // KEYCODE_7. Only key-downs are sent, and a non-digit character would give a key code
        // outside the digit range.
        View input = dialog.findViewById(R.id.psw_input);
        for (char c : code.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + (c - '0');
            input.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }
}

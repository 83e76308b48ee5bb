/*
 * Drives the app's account flows under Robolectric against the backend that AppDriver.backend()
 * starts, and checks both what the screens show and what the server and local preferences hold
 * afterwards. Each test seeds its state through AppDriver (register, loginAs) or not at all,
 * launches with startApp, then walks the screens with click, waitFor and waitUntil. Those helpers
 * advance the main looper and follow whichever activity the app opens next. Server-side checks
 * bypass the UI through custInfo and loginAt, which post JSON directly, and local state is read
 * through prefs(). Each test uses its own phone number, so an account one test creates does not
 * change another test's expected replies.
 */
package com.altevia.mfshop.account;

import static com.altevia.mfshop.AppDriver.mine;
import static com.altevia.mfshop.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.BuildConfig;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.activity.login.ForgetPwdActivity;
import com.altevia.mfshop.activity.login.LoginActivity;
import com.altevia.mfshop.activity.login.RegisterActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.utils.common.Md5Util;
import com.altevia.utils.common.PreferenceCache;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, log out; and the error paths they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /**
     * Runs once for the class, before any test; smsCode and the post helpers reach the same
     * backend later through AppDriver.backend().
     */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    /**
     * Runs before every test; startApp additionally calls AppDriver.fresh() before each launch.
     */
    @Before
    public void host() throws Exception {
        AppDriver.prepare();
    }

    /** LoginActivity leaves the tab to show as a sticky event; later tests start without it */
    @After
    public void clearStickyTab() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * The captcha is not a fixed value: smsCode reads back the one the backend issued for this
     * phone, so the test follows whatever code the server generates.
     */
    @Test
    public void registersWithTheCaptchaFromTheSmsLog() throws Exception {
        String phone = "13200000001";
        Activity login = openLoginFromMine(startApp());
        click(login.findViewById(R.id.tv_reg));
        Activity reg = waitFor(login, RegisterActivity.class);

        type(reg, R.id.et_phone, phone);
        Button getCode = reg.findViewById(R.id.btn_dynamic_getCode);
        String code = smsCode(reg, getCode, phone);
        // Right after the code request the button is disabled and its label switches to the
        // countdown suffix, which shows the countdown has started.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));
        type(reg, R.id.et_vcode, code);
        type(reg, R.id.et_pwd, "abc12345");
        click(reg.findViewById(R.id.btn_next));
        Activity main = waitFor(reg, MainActivity.class);

        // A successful registration finishes RegisterActivity, logs the user in, and saves a token
        // that the server resolves back to the same phone through custInfo.
        assertTrue(reg.isFinishing());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("is_login", false));
        assertEquals(phone, custInfo(prefs().getString("token", "")).get("phoneNumber").getAsString());
        click(main.findViewById(R.id.main_tabMine));
        Activity mine = main;
        // The phone appears on the Mine page only after the account info is loaded, so this polls
        // for up to 20 s instead of reading the text once.
        waitUntil(main, () -> AppDriver.visibleTexts(mine).contains(phone));
    }

    /**
     * The account is created through AppDriver beforehand so that only the login screen itself is
     * exercised through the UI.
     */
    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        String phone = "13200000002";
        AppDriver.register(phone, "abc12345");
        Activity first = startApp();
        Activity login = openLoginFromMine(first);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "abc12345");
        click(login.findViewById(R.id.cb_30day_auto_login));
        click(login.findViewById(R.id.btn_login));
        Activity main = waitFor(login, MainActivity.class);

        // the 30-day auto-login box, ticked, is saved for the guide's close to log in again
        assertTrue(prefs().getBoolean("user_autologin", false));
        // FROM=MINE: back on the Mine tab of the one main screen, which now shows the account
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // Logging in from Mine does not open a new main screen: waitFor returns the same
        // MainActivity instance that startApp returned.
        assertSame(first, main);
        assertTrue(main.findViewById(R.id.main_textMine).isSelected());
        assertTrue(mine(main, R.id.ll_reset_pwd).isShown());
        Activity mine = main;
        waitUntil(main, () -> AppDriver.visibleTexts(mine).contains(phone));
        // Besides the token, the login stores the phone as account_name.
        assertEquals(phone, prefs().getString("account_name", ""));
        assertEquals(phone, custInfo(prefs().getString("token", "")).get("phoneNumber").getAsString());
    }

    /**
     * loginAs provides a logged-in session so the Mine page offers the reset entry; the old
     * password is then checked directly against the server and the new one through the login
     * screen.
     */
    @Test
    public void resetsThePasswordFromMineAndLogsInWithTheNewOne() throws Exception {
        String phone = "13200000003";
        AppDriver.loginAs(phone);
        Activity main = startApp();
        click(main.findViewById(R.id.main_tabMine));
        click(mine(main, R.id.ll_reset_pwd));
        Activity reset = waitFor(main, ForgetPwdActivity.class);
        assertTrue(AppDriver.visibleTexts(reset).contains("重置密码"));

        type(reset, R.id.et_phone, phone);
        // smsCode is evaluated before type, so the code is requested and received before it is
        // typed into the captcha field.
        type(reset, R.id.et_vcode, smsCode(reset, reset.findViewById(R.id.btn_get_vcode), phone));
        type(reset, R.id.et_pwd, "xyz98765");
        // A successful reset toasts and then leads to LoginActivity; the server must now refuse
        // the old password.
        assertEquals("密码重置成功", toastAfterClick(reset, R.id.btn_next));
        Activity login = waitFor(reset, LoginActivity.class);
        assertEquals("账号或密码错误", loginAt(phone, "abc12345").get("msg").getAsString());

        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "xyz98765");
        click(login.findViewById(R.id.btn_login));
        waitFor(login, MainActivity.class);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsOutFromMine() throws Exception {
        AppDriver.loginAs("13200000004");
        Activity main = startApp();
        click(main.findViewById(R.id.main_tabMine));
        View exit = mine(main, R.id.iv_tuichu_others);
        // The exit icon is clicked only once it is shown, that is, once the Mine page has rendered
        // the logged-in state.
        waitUntil(main, exit::isShown);
        click(exit);
        // The confirmation is a plain Dialog with its own tv_tip and btn_ok views, so it is read
        // through ShadowDialog rather than ShadowAlertDialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号吗？", ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        click(confirm.findViewById(R.id.btn_ok));
        Activity login = waitFor(main, LoginActivity.class);
        AppDriver.screenshot(login, "login");

        // After logout the login screen is opened with FROM=HOME, the main screen finishes, and
        // both is_login and the saved token are cleared.
        assertEquals("HOME", login.getIntent().getStringExtra("FROM"));
        assertTrue(main.isFinishing());
        assertFalse(prefs().getBoolean("is_login", false));
        assertEquals("", prefs().getString("token", ""));
    }

    /**
     * Every bad input is caught on the device with a toast, before any request is sent; the final
     * loginAt proves that 13200000005, although typed on all three screens, was never registered.
     */
    @Test
    public void wrongInputShowsTheValidationMessages() throws Exception {
        Activity login = openLoginFromMine(startApp());
        type(login, R.id.et_phone, "1234567");
        type(login, R.id.et_pwd, "abc12345");
        assertEquals("请输入正确的手机号", toastAfterClick(login, R.id.btn_login));
        type(login, R.id.et_phone, "13200000005");
        type(login, R.id.et_pwd, "123456");
        assertEquals("请输入6-16位字母和数字组合的密码", toastAfterClick(login, R.id.btn_login));

        click(login.findViewById(R.id.tv_reg));
        Activity reg = waitFor(login, RegisterActivity.class);
        // A 10-digit number starting with 2 is refused at the code button, and the button stays
        // enabled because no countdown starts.
        type(reg, R.id.et_phone, "2320000000");
        assertEquals("请输入正确的手机号", toastAfterClick(reg, R.id.btn_dynamic_getCode));
        assertTrue(reg.findViewById(R.id.btn_dynamic_getCode).isEnabled());
        type(reg, R.id.et_vcode, "123456");
        type(reg, R.id.et_pwd, "abc12345");
        // The same phone gets a different message when the next button checks it.
        assertEquals("手机号格式不正确，请重新输入", toastAfterClick(reg, R.id.btn_next));
        type(reg, R.id.et_phone, "13200000005");
        // A password made only of letters fails the letters-and-digits rule, just as the 6-digit
        // all-number password did on the login screen.
        type(reg, R.id.et_pwd, "abcdefgh");
        assertEquals("请输入6-16位字母和数字组合的密码", toastAfterClick(reg, R.id.btn_next));
        // Each protocol link opens an AgreementActivity whose title names its own agreement. The
        // second waitFor starts again from reg, so its do-while follows to the newly opened page.
        click(reg.findViewById(R.id.tv_miaofen_reg_protocol));
        Activity agreement = waitFor(reg, AgreementActivity.class);
        assertTrue(AppDriver.visibleTexts(agreement).contains("注册协议"));
        click(reg.findViewById(R.id.tv_miaofen_info_protocol));
        agreement = waitFor(reg, AgreementActivity.class);
        assertTrue(AppDriver.visibleTexts(agreement).contains("信息授权协议"));

        // performClick reaches the login screen's view even though RegisterActivity and
        // AgreementActivity are above it; waitFor then follows from login to ForgetPwdActivity.
        click(login.findViewById(R.id.tv_forgetpwd));
        Activity forget = waitFor(login, ForgetPwdActivity.class);
        assertTrue(AppDriver.visibleTexts(forget).contains("忘记密码"));
        type(forget, R.id.et_phone, "132000");
        type(forget, R.id.et_vcode, "123456");
        type(forget, R.id.et_pwd, "abc12345");
        assertEquals("请输入正确的手机号", toastAfterClick(forget, R.id.btn_next));
        // nothing reached the stand-in
        assertEquals("该手机号未注册", loginAt("13200000005", "abc12345").get("msg").getAsString());
    }

    @Test
    public void wrongCaptchaIsRefusedByTheStandIn() throws Exception {
        String phone = "13200000006";
        // the Cart tab asks a logged-out user to log in first
        Activity main = startApp();
        click(main.findViewById(R.id.main_tabETakeOut));
        Activity login = waitFor(main, LoginActivity.class);
        assertEquals("SHOPPINGCART", login.getIntent().getStringExtra("FROM"));
        click(login.findViewById(R.id.tv_reg));
        Activity reg = waitFor(login, RegisterActivity.class);
        type(reg, R.id.et_phone, phone);
        String code = smsCode(reg, reg.findViewById(R.id.btn_dynamic_getCode), phone);
        // Picks a code that is sure to differ from the real one: if the server sent "000000",
        // "111111" is typed; otherwise "000000" is typed.
        type(reg, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_pwd, "abc12345");

        assertEquals("验证码错误", toastAfterClick(reg, R.id.btn_next));
        // The refusal keeps the user on RegisterActivity, logged out, and the server still reports
        // the phone as unregistered.
        assertFalse(reg.isFinishing());
        assertFalse(prefs().getBoolean("is_login", false));
        assertEquals("该手机号未注册", loginAt(phone, "abc12345").get("msg").getAsString());
    }

    @Test
    public void fiveWrongPasswordsLockTheLogin() throws Exception {
        String phone = "13200000007";
        AppDriver.register(phone, "abc12345");
        Activity login = openLoginFromMine(startApp());
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "abc99999");
        View button = login.findViewById(R.id.btn_login);
        // The first four wrong passwords each give the wrong-credentials toast while the button
        // stays enabled.
        for (int i = 1; i <= 4; i++) {
            assertEquals("账号或密码错误", toastAfterClick(login, R.id.btn_login));
            assertTrue(button.isEnabled());
        }
        // The fifth failure gives the lock message and disables the button. Typing the correct
        // password does not re-enable it.
        assertEquals("尝试次数过多，请三分钟后再试", toastAfterClick(login, R.id.btn_login));
        assertFalse(button.isEnabled());
        type(login, R.id.et_pwd, "abc12345");
        assertFalse(button.isEnabled());
        // the stand-in locks the account too, even for the right password
        assertEquals("尝试次数过多，请三分钟后再试", loginAt(phone, "abc12345").get("msg").getAsString());

        // Advances the looper's clock by three minutes without real waiting; the tasks that fall
        // due in that span re-enable the button, and the login screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(button.isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anExpiredSessionLeadsToLogin() throws Exception {
        String phone = "13200000008";
        AppDriver.loginAs(phone);
        // a login elsewhere replaces the app's token
        assertEquals("1", loginAt(phone, "abc12345").get("status").getAsString());
        Activity main = startApp();
        // The expiry surfaces only when the app talks to the server after launch, so this follows
        // the app until an AlertDialog appears or 20 s pass. main is reassigned because follow may
        // return a newer activity.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
            main = AppDriver.follow(main, 100);
        }

        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(expired);
        assertEquals("登录已失效，请重新登录", shadowOf(expired).getMessage().toString());
        // The logged-in flag is already cleared while the dialog is still showing, before its
        // button is pressed.
        assertFalse(prefs().getBoolean("is_login", false));
        click(expired.getButton(DialogInterface.BUTTON_POSITIVE));
        Activity login = waitFor(main, LoginActivity.class);
        // The login screen opened from the dialog carries FROM=LOGIN_SESSION_FAIL, and a fresh
        // login from it restores is_login.
        assertEquals("LOGIN_SESSION_FAIL", login.getIntent().getStringExtra("FROM"));

        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "abc12345");
        click(login.findViewById(R.id.btn_login));
        waitFor(login, MainActivity.class);
        assertTrue(prefs().getBoolean("is_login", false));
    }

    // ---- helpers ----

    private static PreferenceCache prefs() {
        // Reads the same PreferenceCache instance for the Robolectric application that the app
        // reads, so the asserts see the app's own writes.
        return PreferenceCache.getInstance(RuntimeEnvironment.getApplication());
    }

    /** starts the app as a returning user (the guide pages already seen): it lands on MainActivity */
    private static Activity startApp() throws Exception {
        AppDriver.fresh();
        // Writing the current VERSION_CODE as APP_PACKAGE_VERSION is what marks the guide as seen;
        // it is written after fresh() and before launch, so the launch reads it.
        prefs().putInt2(PreferenceCache.APP_PACKAGE_VERSION, BuildConfig.VERSION_CODE);
        return waitFor(AppDriver.launch(500), MainActivity.class);
    }

    /**
     * Reaches the login screen through the Mine tab's login link and checks that the screen knows
     * it came from MINE.
     */
    private static Activity openLoginFromMine(Activity main) throws Exception {
        click(main.findViewById(R.id.main_tabMine));
        click(mine(main, R.id.tv_login));
        Activity login = waitFor(main, LoginActivity.class);
        assertEquals("MINE", login.getIntent().getStringExtra("FROM"));
        return login;
    }

    /** clicks the real view; ButterKnife's click debouncing is released by the looper */
    private static void click(View v) {
        v.performClick();
        // The 200 ms of looper time also runs whatever the click posted, such as starting an
        // activity, before the caller follows the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Follows the app until it shows a screen of the given type (at most 20 s, the stand-in's
     * replies take real time), then runs its clock one more second (delayed toasts).
     */
    private static Activity waitFor(Activity current, Class<? extends Activity> type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // A do-while, so follow runs at least once even when current already has the wanted type;
        // a second AgreementActivity is found this way after the first. On timeout the assert
        // message names the screen that was reached.
        do {
            current = AppDriver.follow(current, 100);
        } while (!type.isInstance(current) && System.currentTimeMillis() < end);
        assertTrue("on " + current.getClass().getSimpleName(), type.isInstance(current));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return current;
    }

    /** follows the app until the condition holds (at most 20 s) */
    private static void waitUntil(Activity current, BooleanSupplier condition) throws Exception {
        // Unlike waitFor, this ignores the activity that follow returns, so the condition has to
        // concern views the caller already holds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppDriver.follow(current, 100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** clicks and returns the text of the next toast shown (at most 20 s) */
    private static String toastAfterClick(Activity a, int id) throws Exception {
        // Counts the toasts shown before the click, so an older toast with the same text is not
        // taken for the reply. The real sleep lets server replies arrive between looper steps. If
        // no new toast comes within 20 s, the older latest text is returned and the caller's
        // assert fails.
        int shown = ShadowToast.shownToastCount();
        click(a.findViewById(id));
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.shownToastCount() == shown && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** clicks the screen's "获取验证码" and returns the code the stand-in prints (at most 20 s) */
    private static String smsCode(Activity a, View button, String phone) throws Exception {
        // Remembers the last code issued for this phone before clicking and waits until it
        // changes, so an earlier code for the same phone is never returned.
        String before = AppDriver.backend().lastCaptcha(phone);
        click(button);
        long end = System.currentTimeMillis() + 20000;
        while (Objects.equals(before, AppDriver.backend().lastCaptcha(phone)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertNotNull(AppDriver.backend().lastCaptcha(phone));
        return AppDriver.backend().lastCaptcha(phone);
    }

    private static JsonObject custInfo(String token) throws Exception {
        // Asks the server whose account the token belongs to; status "1" means the token was
        // accepted, and the account fields are under data.
        JsonObject reply = AppDriver.post("/sensors/custInfo.json", "{\"mfAppToken\":\"" + token + "\"}");
        assertEquals("1", reply.get("status").getAsString());
        return reply.getAsJsonObject("data");
    }

    private static JsonObject loginAt(String phone, String password) throws Exception {
        // Sends the password MD5-hashed with Md5Util, the same hashing the asserts assume the app
        // uses, so a direct login and a UI login with the same password are checked alike.
        return AppDriver.post("/cust/account/uncheck/login.json", "{\"accountName\":\"" + phone + "\",\"pwd\":\""
                + Md5Util.md5(password) + "\",\"loginType\":\"LOGIN_PWD\",\"accountType\":\"App\"}");
    }
}

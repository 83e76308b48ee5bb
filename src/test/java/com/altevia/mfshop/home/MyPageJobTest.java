/*
 * Drives the Mine tab of MainActivity under Robolectric, against the backend AppDriver starts once
 * for the class, checking what a logged-in and a logged-out user see and where each entry leads.
 * Each test first sets up state, either a login with an address and an order posted to the backend
 * or a fresh session. It then opens the tab through openMine and taps entries through click, which
 * drains the main looper before each tap and returns the intent the activity started.
 */
package com.altevia.mfshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.altevia.global.ApiUrl;
import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.IdentifyPhoneActivity;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.activity.login.ForgetPwdActivity;
import com.altevia.mfshop.activity.login.LoginActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.main.MyAddressActivity;
import com.altevia.mfshop.activity.order.MyCouponActivity;
import com.altevia.mfshop.activity.order.OrderListActivity;
import com.altevia.mfshop.webview.ReturnGoodsWebViewActivity;
import com.altevia.utils.common.PreferenceCache;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab, its counts, quota card and entries; logging out from it. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test here, so the backend is up before the first login or post.
        AppDriver.backend();
    }

    @Before
    public void clickable() throws Exception {
        AppDriver.prepare();
    }

    @Test
    public void minePageShowsTheUserCountsAndOpensEachEntry() throws Exception {
        // Each test uses its own phone number, so its user, address and order stay apart from the
        // other test's user on the shared backend.
        String phone = "13100000201";
        String token = AppDriver.loginAs(phone);
        // The address and order go straight to the backend with the login token, so the tab later
        // loads with one unpaid order for this user.
        AppDriver.post("/cust/address/add.json?mfAppToken=" + token, "{\"recipient\":\"张三\",\"mobileNo\":\"" + phone
                + "\",\"province\":1,\"city\":72,\"county\":2799,\"detailAddress\":\"建国路1号\",\"isDefault\":1}");
        AppDriver.post("/cust/order/create.json?mfAppToken=" + token, "{\"skuIds\":[{\"productId\":1001,\"num\":1}],\"isStage\":\"0\"}");

        Activity main = openMine();
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains(phone));
        assertTrue(texts.toString(), texts.contains("立即获取额度"));
        // Expected counts trace back to the setup: the one order above gives 1 waiting to pay,
        // nothing waits for checking so that badge is hidden, and this new user's coupon badge
        // reads 3.
        assertBadge(main, R.id.tv_count_wait_to_pay, "1");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_count_wait_to_check).getVisibility());
        assertBadge(main, R.id.tv_coupon_num, "3");

        // The order entries all open OrderListActivity and differ only in the ORDER_TYPE extra.
        Intent next = click(main, R.id.rl_wait_to_pay);
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WAIT_TO_PAY", next.getStringExtra("ORDER_TYPE"));
        assertEquals("WAIT_TO_ACCEPT", click(main, R.id.ll_wait_to_receipt).getStringExtra("ORDER_TYPE"));
        assertEquals(MyCouponActivity.class.getName(), click(main, R.id.ll_coupon).getComponent().getClassName());
        assertEquals(MyAddressActivity.class.getName(), click(main, R.id.ll_my_address).getComponent().getClassName());
        next = click(main, R.id.ll_reset_pwd);
        assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RESET_PWD", next.getStringExtra("type"));
        next = click(main, R.id.ll_after_sale);
        assertEquals(ReturnGoodsWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The after-sale page gets the token from loginAs appended as a query parameter, so a
        // different session would fail this match.
        assertEquals(ApiUrl.QUIT_GOODS_URL + "?token=" + token, next.getStringExtra("url"));
        next = click(main, R.id.ll_about_us);
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiUrl.ABOUT_US_URL + "?version=v1.12.0", next.getStringExtra("URL"));
        assertEquals(ApiUrl.NORMAL_QUESTION_URL, click(main, R.id.ll_questions).getStringExtra("URL"));
        next = click(main, R.id.ll_customer_service);
        // The fully qualified name is needed because the customer-service screen is also called
        // LoginActivity, separate from the imported login screen.
        assertEquals(com.altevia.mfshop.customerservice.ui.LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("联系客服", next.getStringExtra("TITLE"));

        // the quota card of a user who has not applied routes to the first credit step
        click(main, R.id.ll_quota_info);
        // The quota card's route is decided by the app after the click, so the landing activity is
        // taken from AppDriver.follow rather than from the next started intent.
        Activity route = AppDriver.follow(main, 2000);
        assertTrue(route.getClass().getName(), route instanceof IdentifyPhoneActivity);
    }

    @Test
    public void loggedOutEntriesAskToLogInAndLogoutClearsTheSession() throws Exception {
        AppDriver.fresh();
        Activity main = openMine();
        // After fresh() no user is logged in, so the tab shows the login prompt instead of a phone
        // number.
        assertTrue(AppDriver.visibleTexts(main).contains("登录/注册"));
        Intent login = click(main, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("MINE", login.getStringExtra("FROM"));
        // Without a login the after-sale entry leads to login, while about us opens directly.
        assertEquals(LoginActivity.class.getName(), click(main, R.id.ll_after_sale).getComponent().getClassName());
        // about us needs no login
        assertEquals(AgreementActivity.class.getName(), click(main, R.id.ll_about_us).getComponent().getClassName());

        AppDriver.loginAs("13100000202");
        PreferenceCache prefs = PreferenceCache.getInstance(RuntimeEnvironment.getApplication());
        // A service phone is stored before logout so the end of the test can check that logout
        // clears is_login and token but keeps this key.
        prefs.putString2("service_tel", "400-000-0000");
        main = openMine();
        assertTrue(AppDriver.visibleTexts(main).contains("13100000202"));
        // The logout icon first shows a confirm dialog; only its OK button logs out, opens
        // LoginActivity with FROM=HOME and finishes the main activity.
        main.findViewById(R.id.iv_tuichu_others).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), out.getComponent().getClassName());
        assertEquals("HOME", out.getStringExtra("FROM"));
        assertTrue(main.isFinishing());
        assertFalse(prefs.getBoolean("is_login", false));
        assertEquals("", prefs.getString("token", ""));
        assertEquals("400-000-0000", prefs.getString("service_tel", ""));
    }

    private static Activity openMine() throws Exception {
        // Starts MainActivity, taps the Mine tab and returns what follow hands back, which callers
        // use as the main activity with the tab showing.
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_tabMine).performClick();
        return AppDriver.follow(main, 2500);
    }

    private static Intent click(Activity main, int id) {
        // ButterKnife ignores a click that comes before the looper ran after the last one
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertBadge(Activity main, int id, String count) {
        TextView badge = main.findViewById(id);
        // Checks visibility as well as text, so a hidden badge holding the right number still
        // fails.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(count, badge.getText().toString());
    }
}

/*
 * Walks through the credit application, one step per test. userAt replays the earlier steps for a
 * new phone number as API calls; the test then opens the flow from the Mine tab's quota card and
 * drives that step's screen by clicks, typed text, simulated touches and dialogs. Progress is
 * checked both on screen, by polling with await until the expected activity, dialog or text
 * appears, and on the backend, through the pageCode of route.json or the fields of
 * creditInfo.json. Answers of outside services come from system properties (rim.ocr.front,
 * rim.ocr.back, rim.face, hwr.result) and, in one test, from a throwaway local HTTP server.
 */
package com.altevia.mfshop.credit;

import static com.altevia.mfshop.AppDriver.mine;
import static com.altevia.mfshop.AppDriver.toast;
import static com.altevia.mfshop.AppDriver.type;
import static com.altevia.mfshop.credit.StagesJobTest.tapRow;
import static com.altevia.mfshop.credit.StagesJobTest.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.BuildConfig;
import com.altevia.mfshop.R;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.activity.credit.HandWriteActivity;
import com.altevia.mfshop.activity.credit.IdentifyActivityNew;
import com.altevia.mfshop.activity.credit.IdentifyPhoneActivity;
import com.altevia.mfshop.activity.credit.PersonalInformationActivity;
import com.altevia.mfshop.activity.credit.RefuseReCreditActivity;
import com.altevia.mfshop.activity.credit.RequestSigner;
import com.altevia.mfshop.activity.credit.RouteErrorActivity;
import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.mfshop.activity.credit.ZhimaCreditActivity;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.adapter.credit.CardViewPagerAdapter;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.view.dialog.IDCardInformationDialog;
import com.altevia.view.dialog.PwdInputDialog;
import com.altevia.view.dialog.TipPwdDialog;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pub.devrel.easypermissions.EasyPermissions;

@RunWith(RobolectricTestRunner.class)
public class CreditApplyJobTest {

    /**
     * The applicant's name and ID number; photo OCR answers, userAt's API setup and the on-screen
     * checks all use them, so they must agree.
     */
    private static final String NAME = "李四";
    private static final String ID_NO = "110105199001011232";
    /**
     * A full-length card number, accepted where the 8-digit "62170000" in d_personalInfoAndCard is
     * refused.
     */
    private static final String CARD = "6217000000000000099";

    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void prepare() throws Exception {
        AppDriver.prepare();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running every task posted for that time,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(View v) {
        v.performClick();
        // The 10 ms idle lets the work the click posts run before the caller checks toasts or
        // dialogs.
        idle(10);
    }

    private interface Check {
        boolean ok(Activity current);
    }

    /** follows the app until the check holds (at most 20 s: the machine may be busy) */
    private static Activity await(Activity a, Check check) throws Exception {
        // The 20 s limit is measured on the wall clock, not on the looper's clock that follow
        // advances.
        long end = System.currentTimeMillis() + 20000;
        while (!check.ok(a) && System.currentTimeMillis() < end) {
            a = AppDriver.follow(a, 200);
        }
        // On timeout, the failure message names the screen reached and its visible texts.
        assertTrue("still on " + a.getClass().getSimpleName() + " " + AppDriver.visibleTexts(a), check.ok(a));
        return a;
    }

    private static Activity await(Activity a, Class<?> screen) throws Exception {
        // Compares the exact class, so a subclass of the screen does not count as reached.
        return await(a, x -> x.getClass() == screen);
    }

    private static Dialog awaitDialog(Activity a, Class<?> type) throws Exception {
        // Only the most recent dialog is checked; a matching dialog hidden under a later one is
        // not found.
        await(a, x -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** starts the app as a returning user and opens the Mine tab */
    private static Activity openMine() throws Exception {
        // Stores the build's own version code under APP_PACKAGE_VERSION before launch, so the app
        // sees no version change on startup.
        PreferenceCache.getInstance(RuntimeEnvironment.getApplication()).putInt2(PreferenceCache.APP_PACKAGE_VERSION, BuildConfig.VERSION_CODE);
        Activity main = await(AppDriver.launch(500), MainActivity.class);
        click(main.findViewById(R.id.main_tabMine));
        // Returns what follow gives after 500 ms, which may be a screen other than the main one.
        return AppDriver.follow(main, 500);
    }

    /** a picture of a card side, as the camera would leave it */
    private static String photo(String name) throws Exception {
        // A solid-colour 856 × 540 bitmap saved as JPEG at quality 80 to a temp file. The temp
        // file is removed when the JVM exits.
        Bitmap b = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 220, 240));
        File f = File.createTempFile(name, ".jpg");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return f.getAbsolutePath();
    }

    /** what the OCR service answers for a card side: the scan and the sign over its compare part */
    private static String ocrAnswer(String side, JSONObject info) throws Exception {
        JSONObject result = new JSONObject().put("compare", new JSONObject())
                .put("scan", new JSONObject().put(side, info));
        // The sign is computed over an empty JSONObject, the same value put under "compare", so
        // the signature matches that part.
        return new JSONObject().put("result", result).put("sign", RequestSigner.md5Sign(new JSONObject())).toString();
    }

    private static void tapCard(Activity identify, int page) {
        // The page view comes from the adapter and its clickable root from the holder stored as
        // the view's tag. The page must already be created.
        CardViewPagerAdapter adapter = (CardViewPagerAdapter) ((ViewPager) identify.findViewById(R.id.vp_card_layout)).getAdapter();
        click(((CardViewPagerAdapter.CardViewHolder) adapter.getViewAt(page).getTag()).rootLayout);
    }

    /** writes one character on the signature surface and rests the pen */
    private static void write(Activity hw, SurfaceView sv) throws Exception {
        int[] loc = new int[2];
        // Touches land 20 px inside the surface's top-left corner, in screen coordinates.
        sv.getLocationOnScreen(loc);
        float x = loc[0] + 20, y = loc[1] + 20;
        long t = SystemClock.uptimeMillis();
        // Events go to the activity's onTouchEvent directly, as a down, two moves and an up 60 ms
        // apart, forming one stroke.
        hw.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        hw.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 40, y + 30, 0));
        hw.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + 80, y + 10, 0));
        hw.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + 80, y + 10, 0));
    }

    private static JsonObject post(String token, String path, String json) throws Exception {
        JsonObject reply = AppDriver.post(path + "?mfAppToken=" + token, json);
        // Every setup call must succeed (status "1"); the message carries the path and full reply.
        assertEquals(path + " " + reply, "1", reply.get("status").getAsString());
        // A reply without data gives an empty object, so callers can chain get on it; a missing
        // field still fails there.
        return reply.has("data") ? reply.getAsJsonObject("data") : new JsonObject();
    }

    private static String captcha(String phone) {
        return AppDriver.backend().lastCaptcha(phone);
    }

    /** setup: the steps before the one under test, sent to the stand-in as the earlier screens send them */
    private static String userAt(String phone, int steps) throws Exception {
        return userAt(phone, steps, ID_NO);
    }

    /**
     * steps counts the completed steps, each block running only when steps is high enough. 1 is
     * the phone operator login, 2 the ID card sides and face pairing, 3 the personal info with
     * bank card, 4 the three contract signings, 5 the Zhima binding. For example, steps 3 runs the
     * first three blocks.
     */
    private static String userAt(String phone, int steps, String idNo) throws Exception {
        String token = AppDriver.loginAs(phone);
        if (steps >= 1) {
            // init returns a separate operator token that the sms and login calls must carry;
            // login also needs the code just sent.
            String op = post(token, "/credit/mobile/init.json", "{\"mobile\":\"" + phone + "\"}").get("token").getAsString();
            post(token, "/credit/mobile/sms.json", "{\"token\":\"" + op + "\"}");
            post(token, "/credit/mobile/login.json", "{\"token\":\"" + op + "\",\"upValue\":\"123456\",\"dpValue\":\"" + captcha(phone) + "\"}");
        }
        if (steps >= 2) {
            post(token, "/credit/identity/saveIdImg.json", "{\"base64ImgData\":\"x\",\"ocrImgType\":\"FRONT\",\"idcardOcrResult\":{\"name\":\""
                    + NAME + "\",\"citizen_id\":\"" + idNo + "\",\"address\":\"北京\"}}");
            post(token, "/credit/identity/saveIdImg.json", "{\"base64ImgData\":\"x\",\"ocrImgType\":\"BACK\",\"idcardOcrResult\":{\"valid_date_end\":\"20360101\"}}");
            post(token, "/credit/identity/facePair.json", "{\"callbackKey\":\"k\"}");
        }
        if (steps >= 3) {
            // The CHECK_CARD code must be requested before personal-info-beta, which reads it back
            // through captcha.
            post(token, "/sms/smscaptcha.json", "{\"targetMobile\":\"" + phone + "\",\"captchaType\":\"CHECK_CARD\"}");
            post(token, "/credit/identity/personal-info-beta.json", "{\"name\":\"" + NAME + "\",\"idNo\":\"" + idNo + "\",\"bankNo\":\""
                    + CARD + "\",\"bankMobile\":\"" + phone + "\",\"smsCode\":\"" + captcha(phone) + "\"}");
        }
        if (steps >= 4) {
            // opsTyps 1 carries the signature image; 2 and 3 are sent without one.
            post(token, "/credit/identity/contract-sign.json", "{\"opsTyps\":\"1\",\"signImage\":\"x\"}");
            post(token, "/credit/identity/contract-sign.json", "{\"opsTyps\":\"2\"}");
            post(token, "/credit/identity/contract-sign.json", "{\"opsTyps\":\"3\"}");
        }
        if (steps >= 5) {
            // Fetching the returned BindUrl is what completes the Zhima step, as authoriseOnZhima
            // does by loading the page.
            new URL(post(token, "/credit/identity/sesame-beta.json", "{}").get("BindUrl").getAsString()).openStream().close();
        }
        return token;
    }

    private static String route(String token) throws Exception {
        // The backend's pageCode for the user's next step; the tests compare it as a string ("4",
        // "7", "E").
        return post(token, "/credit/process/route.json", "{}").get("pageCode").getAsString();
    }

    /** Mine's quota card, as a user opens the application */
    private static Activity fromQuotaCard() throws Exception {
        Activity main = openMine();
        click(mine(main, R.id.ll_quota_info));
        // Done once any screen other than the main one is in front.
        return await(main, x -> !(x instanceof MainActivity));
    }

    /** authorises on the Zhima bind page, whose script then calls the app's bridge: the result page */
    private static Activity authoriseOnZhima(Activity a) throws Exception {
        WebView web = a.findViewById(R.id.zhima_webview);
        // The WebView doesn't fetch pages here, so the last loaded URL is requested by hand, the
        // way the page load would.
        new URL(shadowOf(web).getLastLoadedUrl()).openStream().close();
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // Calls the bridge method reflectively with "0", as the page's script would, and waits for
        // the status route screen.
        bridge.getClass().getMethod("zhimaAuthResult", String.class).invoke(bridge, "0");
        return await(a, StatusRouteActivity.class);
    }

    /** taps a card page and allows the camera when the app asks */
    private static Activity tapCardWithCamera(Activity a, int page) throws Exception {
        tapCard(a, page);
        // Only when the camera isn't granted yet: confirms the app's rationale dialog, grants the
        // permission, and delivers the result to the activity directly with its own request code.
        if (!EasyPermissions.hasPermissions(a, Manifest.permission.CAMERA)) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            a.onRequestPermissionsResult(IdentifyActivityNew.REQUEST_CODE_CAMERA_PERMISSION,
                    new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        return AppDriver.follow(a, 300);
    }

    /** the OCR service's answers for both sides of the card and the face check */
    private static void rimAnswers(String phone) throws Exception {
        // The front answer carries the saved photo path plus the recognised fields; takeIdCard
        // asserts the name and ID number from it.
        System.setProperty("rim.ocr.front", ocrAnswer("frontInfo", new JSONObject().put("image", photo("front"))
                .put("name", NAME).put("sex", "男").put("nation", "汉").put("birth", "19900101")
                .put("address", "北京市朝阳区一号").put("id_card", ID_NO)));
        System.setProperty("rim.ocr.back", ocrAnswer("backInfo", new JSONObject().put("image", photo("back"))
                .put("sign_org", "北京市公安局").put("signdate", "20160101").put("expdate", "20360101")));
        // The face check returns a callback key made from the phone number.
        System.setProperty("rim.face", new JSONObject().put("result", new JSONObject().put("callbackkey", "cb-" + phone)).toString());
    }

    /** front (confirming the recognised fields, with the address corrected) and back of the card */
    private static Activity takeIdCard(Activity a) throws Exception {
        a = tapCardWithCamera(a, 0);
        Dialog info = awaitDialog(a, IDCardInformationDialog.class);
        assertEquals(NAME, ((EditText) info.findViewById(R.id.name)).getText().toString());
        assertEquals(ID_NO, ((EditText) info.findViewById(R.id.id_number)).getText().toString());
        ((EditText) info.findViewById(R.id.address_detail)).setText("北京市朝阳区二号");
        click(info.findViewById(R.id.tv_commit));
        a = AppDriver.follow(a, 300);
        // Page 1 is the back side; done when its validity date from the back answer is shown.
        return await(tapCardWithCamera(a, 1), x -> AppDriver.visibleTexts(x).contains("有效期：20360101"));
    }

    @Test
    public void theRefusalPageButtonWorksAgainAfterAFailedStatusRequest() throws Exception {
        // With no login, the status request fails; the button must be enabled again afterwards.
        AppDriver.fresh(); // logged out: the status request fails
        Activity refuse = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                RefuseReCreditActivity.class)), 500);
        assertTrue(refuse.findViewById(R.id.btn_main).isEnabled());
    }

    @Test
    public void a_phoneOperatorCheck() throws Exception {
        String phone = "13700000101";
        // Step 0 means only logged in, so the quota card opens the operator check.
        String token = userAt(phone, 0);
        Activity a = fromQuotaCard();
        assertEquals(IdentifyPhoneActivity.class, a.getClass());
        // The commit checks fields in order: the phone number first, then the service password,
        // each with its own toast.
        click(a.findViewById(R.id.btn_commit));
        assertEquals("请输入手机号码", toast());
        type(a, R.id.et_phone, phone);
        click(a.findViewById(R.id.btn_commit));
        assertEquals("请输入手机服务密码", toast());
        click(a.findViewById(R.id.tv_tip_pwd));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipPwdDialog);
        type(a, R.id.et_sp_pwd, "123456");
        click(a.findViewById(R.id.btn_commit));
        // The code dialog appears only after the service password is sent; the code typed is the
        // last one sent to this phone.
        typeCode(awaitDialog(a, PwdInputDialog.class), captcha(phone));
        await(a, IdentifyActivityNew.class);
        assertEquals("4", route(token));
    }

    @Test
    public void b_idCardFrontAndBack() throws Exception {
        String phone = "13700000102";
        // After the operator step, the quota card opens the ID card screen.
        String token = userAt(phone, 1);
        rimAnswers(phone);
        Activity a = takeIdCard(fromQuotaCard());
        assertTrue(AppDriver.visibleTexts(a).containsAll(Arrays.asList(NAME, ID_NO, "北京市朝阳区二号")));
        JsonObject info = post(token, "/credit/process/creditInfo.json", "{}");
        assertEquals(NAME, info.get("custName").getAsString());
        assertEquals(ID_NO, info.get("idno").getAsString());
        // The backend's next-page code after both card sides are saved.
        assertEquals("4", post(token, "/credit/identity/init-beta.json", "{}").get("pageCode").getAsString());
    }

    @Test
    public void c_faceCheck() throws Exception {
        String phone = "13700000103";
        String token = userAt(phone, 1);
        rimAnswers(phone);
        Activity a = fromQuotaCard();
        // Page 2 is the face check; tapped before the front photo, it must only toast and stay.
        a = tapCardWithCamera(a, 2);
        assertEquals("请先拍摄身份证正面", toast());
        a = takeIdCard(a);
        // With both sides taken, the face page leads on to the personal information screen.
        tapCard(a, 2);
        await(a, PersonalInformationActivity.class);
        assertEquals("7", route(token));
    }

    @Test
    public void d_personalInfoAndCard() throws Exception {
        String phone = "13700000104";
        String token = userAt(phone, 2);
        Activity a = fromQuotaCard();
        assertEquals(PersonalInformationActivity.class, a.getClass());
        assertTrue(AppDriver.visibleTexts(a).containsAll(Arrays.asList(NAME, ID_NO)));
        click(a.findViewById(R.id.bank_name_tv));
        // Picks the first bank in the picker dialog's list; the 100 ms idle lets the dialog close
        // and the choice show.
        tapRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv), 0);
        idle(100);
        type(a, R.id.bank_card_number_input, "62170000");
        type(a, R.id.phone_number_input, phone);
        click(a.findViewById(R.id.comfirm_button));
        // The 8-digit number is refused before any code is sent.
        assertEquals("请输入正确的银行卡号", toast());
        type(a, R.id.bank_card_number_input, CARD);
        String before = captcha(phone);
        click(a.findViewById(R.id.comfirm_button));
        Dialog code = awaitDialog(a, PwdInputDialog.class);
        // Waits until the backend has issued a new code, so the typed code is not a stale one from
        // an earlier request.
        await(a, x -> !before.equals(captcha(phone)));
        typeCode(code, captcha(phone));
        await(a, AgreementActivity.class);
        JsonObject card = post(token, "/credit/identity/card.json", "{\"type\":\"1\"}");
        assertTrue(card.get("bindedCard").getAsBoolean());
        assertEquals(CARD, card.getAsJsonObject("card").get("bankNo").getAsString());
    }

    @Test
    public void e_contractAndSignature() throws Exception {
        String phone = "13700000105";
        String token = userAt(phone, 3);
        Activity a = fromQuotaCard();
        assertEquals(AgreementActivity.class, a.getClass());
        click(a.findViewById(R.id.btn_commit));
        a = await(a, HandWriteActivity.class);
        // The handwriting recogniser's answer is taken from this property, so each written
        // character is recognised as NAME.
        System.setProperty("hwr.result", NAME);
        SurfaceView sv = a.findViewById(R.id.surface);
        Set<SurfaceHolder.Callback> callbacks = shadowOf(sv).getFakeSurfaceHolder().getCallbacks();
        for (SurfaceHolder.Callback cb : callbacks) {
            // A real surface is never created here, so each registered callback is told of
            // creation by hand. They are told of destruction in the finally block.
            cb.surfaceCreated(sv.getHolder());
        }
        TextView current = a.findViewById(R.id.tv_current_char);
        Activity hw = a;
        try {
            // each character is recognised after the pen rests; the last one uploads the signature
            write(hw, sv);
            // After the first character is accepted, the expected character moves on to the second
            // of NAME.
            await(hw, x -> current.getText().toString().equals(NAME.substring(1, 2)));
            assertEquals("书写正确", toast());
            // The second stroke completes the two-character name, which uploads the signature and
            // returns to the agreement screen.
            write(hw, sv);
            a = await(hw, AgreementActivity.class);
        } finally {
            for (SurfaceHolder.Callback cb : callbacks) {
                cb.surfaceDestroyed(sv.getHolder());
            }
        }
        // the Zhima agreement next, signed without writing again
        assertTrue(post(token, "/credit/process/creditInfo.json", "{}").get("signDone").getAsBoolean());
        click(a.findViewById(R.id.btn_commit));
        await(a, ZhimaCreditActivity.class);
        // E is the backend's page code after signing, the Zhima step.
        assertEquals("E", route(token));
    }

    @Test
    public void f_zhimaAuthorisation() throws Exception {
        String phone = "13700000106";
        userAt(phone, 4);
        Activity a = fromQuotaCard();
        assertEquals(ZhimaCreditActivity.class, a.getClass());
        // The Zhima page, once authorised, leads to the result screen with 获取成功.
        await(authoriseOnZhima(a), x -> AppDriver.visibleTexts(x).contains("获取成功"));
    }

    @Test
    public void g_resultWithQuota() throws Exception {
        String phone = "13700000107";
        userAt(phone, 5);
        Activity main = openMine();
        // Routes from the main screen by the backend's page code, not through the quota card.
        StatusRouteActivity.routeByPage(main);
        // born 1990: 5000 + 500 for each year over 18
        Activity a = await(main, x -> AppDriver.visibleTexts(x).contains("恭喜您，获得14000元分期额度"));
        assertTrue(AppDriver.visibleTexts(a).containsAll(Arrays.asList("获取成功", "立即购买")));
        click(a.findViewById(R.id.btn_main));
        // The result button must close the result screen.
        assertTrue(a.isFinishing());
        // A new main screen must show the granted quota on the Mine tab.
        await(openMine(), x -> "14000.00".equals(((TextView) mine(x, R.id.tv_available_quota)).getText().toString()));
    }

    @Test
    public void h_refusedApplicantSeesTheRefusal() throws Exception {
        // born 1950: over 55, refused once authorised on the Zhima page
        userAt("13700000109", 4, "110105195001011015");
        // The refusal alert is the app's own string resource, compared in the screen's language.
        Activity a = await(authoriseOnZhima(fromQuotaCard()), x -> AppDriver.visibleTexts(x).contains(x.getString(R.string.credit_refuse_alert)));
        assertTrue(AppDriver.visibleTexts(a).containsAll(Arrays.asList("获取失败", "我知道了")));
        click(a.findViewById(R.id.btn_main));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownPageCode() throws Exception {
        userAt("13700000108", 0);
        Activity main = openMine();
        // a server answering the route with a page this app has no screen for
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            byte[] out = "{\"status\":\"1\",\"code\":\"\",\"msg\":\"\",\"data\":{\"pageCode\":\"20\"}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        String root = ApiUrl.SHOP_API_ROOT_URL;
        Activity a;
        try {
            // Points the app's API root at the local server only for this route call. The original
            // root is restored, and the server stopped, in the finally block even if the wait
            // fails.
            ApiUrl.SHOP_API_ROOT_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
            StatusRouteActivity.routeByPage(main);
            a = await(main, RouteErrorActivity.class);
        } finally {
            ApiUrl.SHOP_API_ROOT_URL = root;
            server.stop(0);
        }
        // The error screen joins its two lines with a newline in one text view.
        assertTrue(AppDriver.visibleTexts(a).contains("您的请求遇到了一些错误\n错误的授信流程"));
        // 刷新一下 asks the route again
        click(a.findViewById(R.id.btn_main));
        // The retry asks the route again on the real backend, where this step-0 user is sent to
        // the phone operator check.
        await(a, IdentifyPhoneActivity.class);
    }
}

/*
 * Drives the app's web pages under Robolectric: opening the flash-sale, after-sale and about-us
 * pages, calling the JavaScript bridge registered as "Android" directly from Java, and choosing a
 * server in the environment chooser. Bridge effects are read back through the shadowed WebView,
 * whose last loaded URL shows both the page URL and any javascript: callback the bridge sends. The
 * chooser test rewrites the static ApiUrl fields and AppConstants.debugMode, so it saves them
 * first and restores them in finally for the tests run after it.
 */
package com.altevia.mfshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.altevia.global.ApiUrl;
import com.altevia.global.AppConstants;
import com.altevia.global.ChoiceEnvironmentActivity;
import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.AgreementActivity;
import com.altevia.mfshop.activity.main.LaunchActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.bean.main.AndroidJavaScript;
import com.altevia.mfshop.webview.ReturnGoodsWebViewActivity;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.common.PreferenceCache;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Web pages and their bridge, after-sale, the environment chooser. */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void clickable() throws Exception {
        AppDriver.prepare();
    }

    @Test
    public void flashSalePageOpensAndItsBridgeAnswers() throws Exception {
        String token = AppDriver.loginAs("13100000301");
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 3000);
        RecyclerView home = main.findViewById(R.id.rc_home);
        // The third row of the home list holds the flash-sale list; its first item opens a page
        // whose URL is TIME_LIMIT_URL followed by 3.
        RecyclerView sale = home.getLayoutManager().findViewByPosition(2).findViewById(R.id.rc_list);
        sale.getLayoutManager().findViewByPosition(0).performClick();
        Activity web = AppDriver.follow(main, 500);
        assertTrue(web instanceof WebViewActivity);
        WebView view = web.findViewById(R.id.tp_webview);
        assertEquals(ApiUrl.TIME_LIMIT_URL + 3, shadowOf(view).getLastLoadedUrl());
        assertEquals("限时购", title(web));

        // The bridge is fetched by its registered name and driven with a string array of command,
        // argument and callback name.
        AndroidJavaScript bridge = (AndroidJavaScript) shadowOf(view).getJavascriptInterface("Android");
        bridge.appHander(new String[]{"updateWebViewTitle", "整点秒杀", ""});
        // The title change lands only once the main looper runs, so idle comes before each check.
        idle();
        assertEquals("整点秒杀", title(web));
        bridge.appHander(new String[]{"getToken", "", "onToken"});
        idle();
        // getToken answers by loading a javascript: URL that calls the named callback with the
        // token, for example onToken('<token>').
        assertEquals("javascript:onToken('" + token + "')", shadowOf(view).getLastLoadedUrl());
        bridge.appHander(new String[]{"toGoodsDetail", "1013", ""});
        Intent product = shadowOf(web).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The id arrives as text in the array and comes out as the int extra 1013.
        assertEquals(1013, product.getIntExtra("PRODUCT_ID", 0));
        bridge.finishPage();
        assertTrue(web.isFinishing());
    }

    @Test
    public void afterSalePageOpensWithTheTokenAndItsRegionPickerAnswersThePage() throws Exception {
        String token = AppDriver.loginAs("13100000302");
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_tabMine).performClick();
        main = AppDriver.follow(main, 1500);
        main.findViewById(R.id.ll_after_sale).performClick();
        Activity page = AppDriver.follow(main, 500);
        assertTrue(page instanceof ReturnGoodsWebViewActivity);
        assertEquals("退货返修", title(page));
        WebView view = page.findViewById(R.id.tp_webview);
        // The page URL carries the login token as a query parameter, matching what the Mine entry
        // builds.
        assertEquals(ApiUrl.QUIT_GOODS_URL + "?token=" + token, shadowOf(view).getLastLoadedUrl());
        // the title bar's service button leads to customer service
        View service = page.findViewById(R.id.title_right);
        assertEquals(View.VISIBLE, service.getVisibility());
        service.performClick();
        assertEquals(com.altevia.mfshop.customerservice.ui.LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the page asks for a region: pick the first of each level from the stand-in
        ((AndroidJavaScript) shadowOf(view).getJavascriptInterface("Android")).cityChoose();
        // Lets the region dialog open and load its first level before it is read.
        AppDriver.follow(page, 800);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ListView levels = picker.findViewById(R.id.lv_address);
        // Taps the first row of each level, at most four times, stopping early once the dialog
        // closes after the last level.
        for (int level = 0; level < 4 && picker.isShowing(); level++) {
            levels.performItemClick(null, 0, 0);
            AppDriver.follow(page, 800);
        }
        // After the last pick the page gets a javascript: call to select4areaProcess carrying the
        // chosen region as JSON.
        String js = shadowOf(view).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:select4areaProcess('{"));
        assertTrue(js, js.contains("\"province\":\"1\"") && js.contains("北京"));
    }

    @Test
    public void aboutUsOpensItsVersionedPageWithTheServiceButton() throws Exception {
        // fresh() clears the session, showing that about us opens without a login.
        AppDriver.fresh();
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.main_tabMine).performClick();
        main = AppDriver.follow(main, 1000);
        main.findViewById(R.id.ll_about_us).performClick();
        Activity page = AppDriver.follow(main, 500);
        assertTrue(page instanceof AgreementActivity);
        assertEquals("关于我们", title(page));
        WebView view = page.findViewById(R.id.mfwv_contract);
        assertEquals(ApiUrl.ABOUT_US_URL + "?version=v1.12.0", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_right).getVisibility());
    }

    @Test
    public void environmentChooserSetsTheServerAndRestartsTheApp() throws Exception {
        // Saved so finally can put them back, since the chooser overwrites these static fields and
        // later tests in the same JVM would otherwise use the chosen server.
        String root = ApiUrl.SHOP_API_ROOT_URL, web = ApiUrl.WEB_BASE_URL, h5 = ApiUrl.H5_BASE_URL;
        String alt = ApiUrl.ALT_URL_PREFIX, altH5 = ApiUrl.ALT_H5_URL_PREFIX;
        // The run's setting sends plain-http requests for other hosts (the chooser's fixed
        // addresses) to the stand-in. It stays set: a request still in flight after this test
        // must not leave the machine either.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(AppDriver.backend().port()));
        // Confirms the default ProxySelector already picks up the properties for a plain-http URL
        // before the chooser sends anything.
        assertEquals(Proxy.Type.HTTP, ProxySelector.getDefault().select(URI.create("http://10.103.7.208/api")).get(0).type());
        try {
            PreferenceCache.getInstance(RuntimeEnvironment.getApplication()).putInt2(PreferenceCache.APP_PACKAGE_VERSION, 1120);
            Activity chooser = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ChoiceEnvironmentActivity.class));
            assertTrue(AppDriver.visibleTexts(chooser).contains("请选择环境"));

            // The prod button sets the https addresses, turns debugMode off and starts
            // LaunchActivity at once.
            chooser.findViewById(R.id.btn_prod).performClick();
            assertEquals(LaunchActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
            assertEquals("https://shop.mallsite.example/api", ApiUrl.SHOP_API_ROOT_URL);
            assertEquals("https://mobile.mallsite.example/old/", ApiUrl.WEB_BASE_URL);
            assertEquals("https://mobile.mallsite.example/xiamai/index.html#/", ApiUrl.H5_BASE_URL);
            assertTrue(!AppConstants.debugMode);

            // Drains the looper before each further tap so it is not dropped right after the
            // previous one.
            idle();
            chooser.findViewById(R.id.go).performClick();
            assertEquals(WebViewActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

            idle();
            // debug1 switches to plain-http addresses and turns debug mode on; the restart that
            // follows reaches the backend through the proxy set above.
            chooser.findViewById(R.id.btn_debug1).performClick();
            assertEquals("http://10.103.7.208/api", ApiUrl.SHOP_API_ROOT_URL);
            assertEquals("https://test1.mallsite.example/old/", ApiUrl.ALT_URL_PREFIX);
            assertEquals("http://10.103.7.208:81/xiamai/index.html#/", ApiUrl.ALT_H5_URL_PREFIX);
            assertTrue(AppConstants.debugMode);
            // the app starts again against the chosen server, here answered by the stand-in
            Activity next = AppDriver.follow(chooser, 4000);
            assertTrue(next.getClass().getName(), next instanceof MainActivity);
            assertTrue(AppDriver.visibleTexts(next).contains("限时抢购"));
        } finally {
            // Restores every saved field even when an assert above fails.
            ApiUrl.SHOP_API_ROOT_URL = root;
            ApiUrl.WEB_BASE_URL = web;
            ApiUrl.H5_BASE_URL = h5;
            ApiUrl.ALT_URL_PREFIX = alt;
            ApiUrl.ALT_H5_URL_PREFIX = altH5;
            AppConstants.debugMode = false;
        }
    }

    private static String title(Activity activity) {
        // Reads the middle text of the shared title bar used by each page checked here.
        return ((TextView) activity.findViewById(R.id.title_middle_textview)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

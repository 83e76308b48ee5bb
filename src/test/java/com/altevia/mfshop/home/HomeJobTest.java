/*
 * Runs the app from launch through the guide screen to the home page on Robolectric, against the
 * backend that AppDriver starts. It checks the page's modules and the screens or intents their
 * taps start, the cart badge, tab switching by event, exit on a second back press, retry after a
 * failed load, and automatic login from the guide. Taps are checked either by following AppDriver
 * into the next activity or by popping the intent that shadowOf recorded. The helpers closeGuide,
 * openHome and scrollTo hold the shared steps. One test points ApiUrl.SHOP_API_ROOT_URL at a
 * closed port and puts it back in a finally block.
 */
package com.altevia.mfshop.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevia.global.ApiUrl;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.activity.main.IntroduceActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.main.SpecialZoneActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.home.HomeRecycleAdapter;
import com.altevia.mfshop.bean.kpl.IndexModuleKeys;
import com.altevia.mfshop.bean.kpl.ModelResource;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.stub.backend.BackendServer;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.Md5Util;
import com.altevia.utils.common.PreferenceCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;

/** From the launcher through the guide to the home page, its modules and their targets. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * The server is started once per class, before any test.
     */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void clickable() throws Exception {
        // Resets app state before every test through AppDriver.prepare.
        AppDriver.prepare();
    }

    @Test
    public void startsThroughTheGuideToTheHomeModules() throws Exception {
        // AppDriver.launch starts the app the way a launcher does and waits 3000 ms. On this first
        // run the guide is expected.
        Activity intro = AppDriver.launch(3000);
        assertTrue(intro instanceof IntroduceActivity);
        View close = intro.findViewById(R.id.intr_btn_close);
        // The close button stays hidden until the pager reaches index 2, its last page.
        assertEquals(View.GONE, close.getVisibility());
        ((ViewPager) intro.findViewById(R.id.intr_viewpager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("立即体验", ((TextView) close).getText().toString());
        close.performClick();

        Activity main = AppDriver.follow(intro, 4000);
        assertTrue(main instanceof MainActivity);
        List<String> texts = AppDriver.visibleTexts(main);
        // Passing texts as the message prints everything that was visible if one of the labels is
        // missing.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("手机", "平板", "笔记本", "电视", "限时抢购", "首页")));
        // the flash sale counts down to its end, a full hour or more away
        RecyclerView home = main.findViewById(R.id.rc_home);
        // Position 2 of the home list is the flash-sale module.
        View sale = home.getLayoutManager().findViewByPosition(2);
        assertEquals("距离结束还有", ((TextView) sale.findViewById(R.id.tv_begin_end)).getText().toString());
        // The seconds text is read, 1500 ms pass, and it must then differ, which shows the
        // countdown is ticking.
        String seconds = ((TextView) sale.findViewById(R.id.seconds_tv)).getText().toString();
        AppDriver.follow(main, 1500);
        assertFalse(seconds.equals(((TextView) sale.findViewById(R.id.seconds_tv)).getText().toString()));
        // A screenshot of the home page is saved under the name "home".
        AppDriver.screenshot(main, "home");

        // a later run of this version goes straight to the home page
        assertTrue(AppDriver.launch(3000) instanceof MainActivity);
    }

    @Test
    public void moduleTapsOpenTheirTargets() throws Exception {
        Activity main = openHome();
        RecyclerView home = main.findViewById(R.id.rc_home);

        // the banner's third page is a keyword: it opens the search for it
        ConvenientBanner<?> banner = home.getLayoutManager().findViewByPosition(0).findViewById(R.id.banner);
        // Stopping the banner's auto turn keeps it from moving off the chosen page while the test
        // taps it.
        banner.stopTurning();
        // The pager is the first child of the banner's first child.
        ViewPager pages = (ViewPager) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        // Index 3 * 150 + 2 is a multiple of 3 plus 2, which lands on the third page, as the
        // comment above says. false jumps there without animation.
        pages.setCurrentItem(3 * 150 + 2, false);
        AppDriver.follow(main, 200);
        // The child whose left edge equals the pager's scroll offset is the page on screen, and
        // only that one is clicked.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        // getNextStartedActivity takes the recorded intent off the queue, so each later check
        // reads the intent of its own tap.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsSearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("耳机", search.getStringExtra("keywords"));

        // Position 1 is the category grid, and the phone image opens the search for category 101.
        home.getLayoutManager().findViewByPosition(1).findViewById(R.id.phone_image).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsSearchResultActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(101, category.getLongExtra("categoryId", 0));
        assertEquals("手机", category.getStringExtra("categoryName"));

        RecyclerView sale = home.getLayoutManager().findViewByPosition(2).findViewById(R.id.rc_list);
        sale.getLayoutManager().findViewByPosition(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The flash-sale item opens TIME_LIMIT_URL with 3 added to the end.
        assertEquals(ApiUrl.TIME_LIMIT_URL + 3, web.getStringExtra("url"));
        assertEquals("限时购", web.getStringExtra("TITLE"));

        // the special zone's "more" opens the zone with its products from the stand-in
        View special = scrollTo(main, 3);
        // scrollTo has already made sure position 3 is laid out, and here it is the special zone
        // module.
        assertEquals("数码专区", ((TextView) special.findViewById(R.id.title)).getText().toString());
        special.findViewById(R.id.new_people_more).performClick();
        // The 2500 ms follow leaves time for the zone to open and load its products from the
        // backend.
        Activity zone = AppDriver.follow(main, 2500);
        assertTrue(zone instanceof SpecialZoneActivity);
        List<String> zoneTexts = AppDriver.visibleTexts(zone);
        assertTrue(zoneTexts.toString(), zoneTexts.contains("数码专区"));
        assertTrue(zoneTexts.toString(), zoneTexts.toString().contains("星耀X1"));

        // page 2's guess-you-like item opens the product
        View guess = scrollTo(main, 6);
        // Position 6 holds the like-product list, and its first item opens product 1002.
        RecyclerView likes = guess.findViewById(R.id.like_product_rc);
        likes.getLayoutManager().findViewByPosition(0).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1002, product.getIntExtra("PRODUCT_ID", 0));

        // far down the page a back-to-top button shows and leads back to the banner
        home.scrollBy(0, 3000);
        // After a 3000 px scroll the back-to-top button must be visible.
        View top = main.findViewById(R.id.back_to_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        // Clicking it and waiting 300 ms brings position 0 back into layout and makes the button
        // INVISIBLE, not GONE.
        top.performClick();
        AppDriver.follow(main, 300);
        assertNotNull(home.getLayoutManager().findViewByPosition(0));
        assertEquals(View.INVISIBLE, top.getVisibility());
    }

    @Test
    public void homeLinksCarryTheSourceAndTheTokenWhenLoggedIn() throws Exception {
        AppDriver.loginAs("13100000101");
        // This reads the token the login stored in preferences, the same one the ad link must
        // carry.
        String token = PreferenceCache.getInstance(RuntimeEnvironment.getApplication()).getString("token", "");
        Activity main = openHome();
        // Position 7 is the ad module, and its link gets source=app and the token added.
        scrollTo(main, 7).findViewById(R.id.iv_ad).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5-host.example/prd/xiamai/index.html#/activity?id=618&source=app&token=" + token,
                web.getStringExtra("url"));
        // a link to another site gets no token
        Gson gson = new Gson();
        // openResource is called directly with genre 4 and a link to another host, and the URL it
        // opens gets ?source=app but no token.
        new HomeRecycleAdapter(new ArrayList<>(), main).openResource(
                gson.fromJson("{\"name\":\"ad\"}", IndexModuleKeys.class),
                gson.fromJson("{\"genre\":4,\"linkUrl\":\"https://other.example/a\"}", ModelResource.class), "1");
        assertEquals("https://other.example/a?source=app", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void mainShowsTheCartBadgeSwitchesTabsByEventAndExitsOnASecondBack() throws Exception {
        String token = AppDriver.loginAs("13100000103");
        // A quantity of 120 is saved so the badge has to show its cap.
        AppDriver.post("/shopping/cart/save.json?mfAppToken=" + token,
                "{\"shoppingCartDetils\":[{\"productId\":1009,\"number\":120}]}");
        Activity main = openHome();
        TextView badge = main.findViewById(R.id.tv_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // A count above 99 shows as "99+".
        assertEquals("99+", badge.getText().toString());

        // another screen asks for the category tab
        EventBus.getDefault().postSticky(R.id.main_tabCategory);
        // The sticky event with the tab id is picked up during the follow, and the category
        // fragment is shown instead of the home one.
        AppDriver.follow(main, 1500);
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("CATEGORY").isVisible());
        assertFalse(fragments.findFragmentByTag("HOME").isVisible());

        // The first back press only shows a toast. The activity finishes on the second.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // started again in the same process, it gets the held tab id while its home page is still
        // being added, and shows that tab alone
        Activity again = AppDriver.follow(AppDriver.start(new Intent(main, MainActivity.class)), 1500);
        // The new MainActivity shows the category tab even though no event was posted after it
        // started.
        fragments = ((FragmentActivity) again).getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("CATEGORY").isVisible());
        assertFalse(fragments.findFragmentByTag("HOME").isVisible());
    }

    @Test
    public void homeShowsRetryWhileTheServerIsDownAndLoadsAfterwards() throws Exception {
        // A server started on port 0 gets a free port, and stopping it leaves a port where
        // requests fail.
        BackendServer down = BackendServer.start(0);
        int port = down.port();
        down.stop();
        String root = ApiUrl.SHOP_API_ROOT_URL;
        // Every request from the app goes to the dead port until SHOP_API_ROOT_URL is put back in
        // the finally block, which other tests depend on.
        ApiUrl.SHOP_API_ROOT_URL = "http://127.0.0.1:" + port + "/api";
        // back stays null unless the server is restarted, so the finally block stops it only if it
        // was started.
        BackendServer back = null;
        try {
            Activity main = openHome();
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
            List<String> texts = AppDriver.visibleTexts(main);
            assertTrue(texts.toString(), texts.contains("重新加载"));
            assertFalse(texts.toString(), texts.contains("限时抢购"));

            // a special zone opened meanwhile says so too
            int toasts = ShadowToast.shownToastCount();
            // The toast count is taken first so the check below proves the zone showed exactly one
            // new toast.
            Intent zone = new Intent(main, SpecialZoneActivity.class).putExtra("SPECIAL_MORE_ID", 4).putExtra("TITLE", "数码专区");
            AppDriver.follow(AppDriver.start(zone), 1500);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("请求失败", ShadowToast.getTextOfLatestToast());

            // The server is restarted on the same port, so the URL already set now reaches it, and
            // the retry button btn loads the home page.
            back = BackendServer.start(port);
            main.findViewById(R.id.btn).performClick();
            AppDriver.follow(main, 3000);
            texts = AppDriver.visibleTexts(main);
            assertFalse(texts.toString(), texts.contains("重新加载"));
            assertTrue(texts.toString(), texts.contains("限时抢购"));
        } finally {
            ApiUrl.SHOP_API_ROOT_URL = root;
            if (back != null) {
                back.stop();
            }
        }
    }

    @Test
    public void guideCloseLogsInAgainOnlyFromTheDeviceThatLoggedInLast() throws Exception {
        String phone = "13100000102";
        // AppDriver.fresh and register set up an account. The preferences then ask for automatic
        // login as that phone.
        AppDriver.fresh();
        AppDriver.register(phone, "abc12345");
        PreferenceCache prefs = PreferenceCache.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean2("user_autologin", true);
        prefs.putString2("account_name", phone);

        // the stand-in has seen no login from this device: refused, the app goes on logged out
        Activity main = closeGuide();
        // The class name is the message, so a wrong screen is named if the check fails.
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        // After the refused login the app is logged out and automatic login has been turned off.
        assertFalse(prefs.getBoolean("is_login", false));
        assertFalse(prefs.getBoolean("user_autologin", true));

        // after a login from this device, the guide's close logs in again
        // a device's id reads "…_gen_…" the first time it is made and "…_bak_…" after that
        CommonUtils2.getDeviceId(RuntimeEnvironment.getApplication());
        // The second call returns the id that every later call returns, and that id is the one the
        // login below registers.
        String device = CommonUtils2.getDeviceId(RuntimeEnvironment.getApplication());
        // Logging in through the API with the MD5 of the password and this device id records a
        // login from this device.
        AppDriver.post("/cust/account/uncheck/login.json", "{\"accountName\":\"" + phone + "\",\"pwd\":\""
                + Md5Util.md5("abc12345") + "\",\"deviceId\":\"" + device + "\"}");
        // Automatic login is turned back on because the refused attempt above turned it off.
        prefs.putBoolean2("user_autologin", true);
        // Resetting the stored package version to 0 brings the guide back on the next launch,
        // which closeGuide asserts. Without it a later run goes straight to MainActivity.
        prefs.putInt2(PreferenceCache.APP_PACKAGE_VERSION, 0);
        main = closeGuide();
        assertTrue(main instanceof MainActivity);
        assertTrue(prefs.getBoolean("is_login", false));
        assertEquals(phone, prefs.getString("account_name", ""));
    }

    /**
     * Launches, moves the guide pager to index 2 and taps close, then returns whatever screen
     * comes next after 3000 ms.
     */
    private static Activity closeGuide() throws Exception {
        Activity intro = AppDriver.launch(3000);
        assertTrue(intro instanceof IntroduceActivity);
        ((ViewPager) intro.findViewById(R.id.intr_viewpager)).setCurrentItem(2);
        intro.findViewById(R.id.intr_btn_close).performClick();
        return AppDriver.follow(intro, 3000);
    }

    /** The home tab as a user finds it on a later run. */
    private static Activity openHome() throws Exception {
        // Starts MainActivity directly, skipping the launcher and the guide, and waits 3000 ms for
        // the home modules to load.
        return AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 3000);
    }

    /**
     * Scrolls the home list to position and waits 300 ms so the module is laid out. It fails with
     * "module " and the position if the view is still not there.
     */
    private static View scrollTo(Activity main, int position) throws Exception {
        RecyclerView home = main.findViewById(R.id.rc_home);
        home.scrollToPosition(position);
        AppDriver.follow(main, 300);
        View view = home.getLayoutManager().findViewByPosition(position);
        assertNotNull("module " + position, view);
        return view;
    }
}

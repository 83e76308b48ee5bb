/*
 * Exercises the product detail page, its spec sheet and the cart tab against the backend started
 * by AppDriver.backend(), checking both the screens' texts and the server's cart. Tests seed the
 * server with loginAs and save, then open screens with open (ProductDetailActivity with search
 * extras) or openCart (MainActivity switched to the cart tab). until repeatedly follows the app
 * for up to 30 s while a condition is false, and the condition may query the server through cart.
 * tap delivers synthetic touches to the cart's RecyclerView for row controls, while click uses
 * performClick with 10 ms of looper time. tearDown closes every activity after each test.
 */
package com.altevia.mfshop.cart;

import static com.altevia.mfshop.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;


import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.LoginActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.FillInOrderActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.DetailRecommendItemAdapter;
import com.altevia.view.dialog.SuccessAddToCarDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product detail, add to cart, and the cart tab. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {
    /**
     * Runs once for the class, before any test, so the backend is up for the direct posts.
     */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    @Before
    public void ready() throws Exception {
        // Runs before every test; detailChecks additionally calls fresh() to start logged out.
        AppDriver.prepare();
    }

    @Test
    public void detailAndAddToCart() throws Exception {
        // The returned token is what the direct posts to the server use for this account.
        String token = AppDriver.loginAs("13400000001");
        // A default address is added first, so the detail page has a delivery region among the
        // visible texts checked below.
        AppDriver.post("/cust/address/add.json", "{\"mfAppToken\":\"" + token + "\",\"recipient\":\"张三\",\"mobileNo\":\"13400000099\","
                + "\"province\":1,\"city\":72,\"county\":2799,\"detailAddress\":\"建国路1号\",\"isDefault\":\"1\"}");
        Activity detail = open(1001);
        assertTrue(AppDriver.visibleTexts(detail).containsAll(Arrays.asList(
                "星耀X1 全网通手机 64G 黑色", "1999.00", "北京 北京市 朝阳区", "黑色 64G  1个")));
        AppDriver.screenshot(detail, "product-detail");

        // 已选 opens the spec sheet: pick 128G, then one more
        click(detail.findViewById(R.id.tv_choice));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the buy buttons stand once the stock check is in
        until(detail, () -> sheet.findViewById(R.id.tv_not_sale).getVisibility() == View.INVISIBLE);
        // Picks the second chip of the second spec group; the page's title and 已选 text follow, and
        // the sheet's SKU becomes 1002.
        click(((ViewGroup) sheet.findViewById(R.id.tfl_type2)).getChildAt(1));
        until(detail, () -> text(detail, R.id.tv_title).contains("128G") && text(detail, R.id.tv_choice).startsWith("黑色 128G"));
        assertEquals("1002", text(sheet, R.id.tv_skuid));
        until(detail, () -> AppDriver.visibleTexts(detail).contains("2299.00"));
        // The sheet's plus raises the quantity from 1 to 2 without a server call, so it is read
        // back at once.
        click(sheet.findViewById(R.id.iv_add));
        assertEquals("2", text(sheet, R.id.tv_sl));

        // Adding closes the sheet and shows SuccessAddToCarDialog. The server then holds one line,
        // product 1002 with number 2.
        click(sheet.findViewById(R.id.tv_cart));
        until(detail, () -> ShadowDialog.getLatestDialog() instanceof SuccessAddToCarDialog);
        assertFalse(sheet.isShowing());
        // the badge comes from the server's count
        until(detail, () -> detail.findViewById(R.id.tv_count).isShown() && text(detail, R.id.tv_count).equals("2"));
        JsonObject line = cart(token).get(0).getAsJsonObject();
        assertEquals(1002, line.get("productId").getAsInt());
        assertEquals(2, line.get("number").getAsInt());

        // a recommended product opens a second detail page on top; each tap of its 加入购物车 adds one
        until(detail, () -> recommended(detail.getWindow().getDecorView()) != null);
        // Clicks the root layout of the grid's first laid-out item, which opens another
        // ProductDetailActivity above this one.
        click(recommended(detail.getWindow().getDecorView()).getLayoutManager().findViewByPosition(0).findViewById(R.id.root_layout));
        Activity second = AppDriver.follow(detail, 300);
        assertTrue(second != detail && second instanceof ProductDetailActivity);
        until(second, () -> text(second, R.id.tv_choice).endsWith("个") && !text(second, R.id.tv_title).isEmpty());
        for (int i = 1; i <= 2; i++) {
            click(second.findViewById(R.id.iv_add));
            // Copies i into count because a lambda can capture only an effectively final local.
            // The check expects the recommended product's line at index 0, ahead of the 1002 line.
            int count = i;
            until(second, () -> cart(token).size() == 2 && cart(token).get(0).getAsJsonObject().get("number").getAsInt() == count);
        }
    }

    /** The detail page's grid of recommended products, once it has some. */
    private static RecyclerView recommended(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof DetailRecommendItemAdapter
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recommended(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void editCart() throws Exception {
        String token = AppDriver.loginAs("13400000002");
        save(token, 1009, 2);
        save(token, 1014, 1);
        // Of the two lines, row 0 is 1014 and row 1 is 1009, which the later steps bear out.
        Activity main = openCart(2);
        // both lines come ticked: 2 × 89.00 + 899.00
        assertEquals("1077.00", text(main, R.id.tv_total_money));
        AppDriver.screenshot(main, "cart");
        // The free-shipping hint is hidden at a total of 1077.00.
        assertEquals(View.GONE, main.findViewById(R.id.tv_to_postfree_amount).getVisibility());

        // The title's right text toggles edit mode, where the commit button deletes instead of
        // ordering.
        click(main.findViewById(R.id.title_right_textview));
        assertEquals("删除", text(main, R.id.tv_commit));
        // Row controls are tapped rather than clicked because the list handles them through its
        // touch listener. Row 1 is 1009, whose number falls from 2 to 1 on screen and on the
        // server alike.
        tap(row(main, 1).findViewById(R.id.iv_minus));
        until(main, () -> text(row(main, 1), R.id.tv_sl).equals("1")
                && cart(token).get(1).getAsJsonObject().get("number").getAsInt() == 1);
        // Ticks row 0 (1014) and deletes it, leaving only 1009 × 1, so the done-mode total below
        // is 1 × 89.00.
        tap(row(main, 0).findViewById(R.id.cb_good));
        click(main.findViewById(R.id.tv_commit));
        until(main, () -> ((RecyclerView) main.findViewById(R.id.rv_cart)).getAdapter().getItemCount() == 1);
        JsonArray lines = cart(token);
        assertEquals(1, lines.size());
        assertEquals(1009, lines.get(0).getAsJsonObject().get("productId").getAsInt());

        // done: the total follows, and 89.00 is 10 short of free shipping (9900 fen)
        click(main.findViewById(R.id.title_right_textview));
        assertEquals("89.00", text(main, R.id.tv_total_money));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_to_postfree_amount).getVisibility());
        assertEquals("再购￥10即可免运费", text(main, R.id.tv_to_postfree_amount));

        click(main.findViewById(R.id.tv_commit));
        // getNextStartedActivity reads the intent without running it, so the order page is checked
        // by class and TYPE=2 alone.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FillInOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("TYPE", 0));
    }

    @Test
    public void detailChecks() throws Exception {
        // Four independent cases, each closed with closeAll so the next starts without the
        // previous pages.
        AppDriver.fresh();
        // logged out: 加入购物车 closes the page and opens the login
        Activity detail = open(1004);
        // While logged out, adding to the cart finishes the detail page and starts LoginActivity.
        click(detail.findViewById(R.id.iv_add));
        assertTrue(detail.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        AppDriver.closeAll();

        // a product missing from its editions is off the shelf
        Activity offShelf = start(1021);
        // The off-shelf product's page finishes by itself and toasts the reason.
        until(offShelf, offShelf::isFinishing);
        assertEquals("商品已下架", toast());
        AppDriver.closeAll();

        // the stepper stops at the limit of 5; the server refuses what goes beyond it with the cart
        String token = AppDriver.loginAs("13400000003");
        save(token, 1001, 1);
        Activity phone = open(1001);
        click(phone.findViewById(R.id.tv_choice));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the buy buttons stand once the stock check is in
        until(phone, () -> sheet.findViewById(R.id.tv_not_sale).getVisibility() == View.INVISIBLE);
        // Six presses of plus still leave 5. With 1 already in the server's cart, adding 5 more
        // would make 6, so the server refuses it and the line keeps number 1.
        for (int i = 0; i < 6; i++) {
            click(sheet.findViewById(R.id.iv_add));
        }
        assertEquals("5", text(sheet, R.id.tv_sl));
        click(sheet.findViewById(R.id.tv_cart));
        until(phone, () -> "超过限购数量".equals(toast()));
        assertEquals(1, cart(token).get(0).getAsJsonObject().get("number").getAsInt());
        AppDriver.closeAll();

        // no product chosen: the page has no product, and closes once the server says so
        Activity none = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class));
        // Plain performClick instead of click, so no looper time passes between the two clicks and
        // the toast read after them.
        none.findViewById(R.id.tv_choice).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cart).performClick();
        // read before the looper runs: the server's answer for the missing product toasts next
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        until(none, none::isFinishing);
        // Nothing was added: the cart still holds its single line.
        assertEquals(1, cart(token).size());
    }

    @Test
    public void detailPriceInCommaLocale() throws Exception {
        // a device whose locale writes decimals with a comma: the 客服 card still gets the price in fen
        Locale locale = Locale.getDefault();
        // German formatting writes 1999.00 as 1999,00; the price still has to reach the service
        // card as 199900 fen, followed by &. finally restores the default so later tests keep
        // their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity detail = open(1001);
            click(detail.findViewById(R.id.iv_kefu));
            // The service button starts an activity whose PARMS bundle carries the price string.
            Bundle parms = shadowOf(detail).getNextStartedActivity().getBundleExtra("PARMS");
            assertTrue(parms.getString("price"), parms.getString("price").startsWith("199900&"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void cartChecks() throws Exception {
        String token = AppDriver.loginAs("13400000004");
        // Five of product 1001 at 1999.00 make 9995.00 once select-all ticks the line.
        save(token, 1001, 5);
        Activity main = openCart(1);
        // select-all ticks everything, a second tap nothing
        click(main.findViewById(R.id.cb_all));
        assertEquals("9995.00", text(main, R.id.tv_total_money));
        click(main.findViewById(R.id.cb_all));
        assertEquals("0.00", text(main, R.id.tv_total_money));
        // Ordering with nothing ticked only toasts and starts no activity.
        click(main.findViewById(R.id.tv_commit));
        assertEquals("您还没选中任何商品哦", toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // + stops at the limit; delete with nothing ticked
        click(main.findViewById(R.id.title_right_textview));
        // In edit mode plus stays at 5 and the row shows its per-person limit.
        tap(row(main, 0).findViewById(R.id.iv_add));
        AppDriver.follow(main, 300);
        assertEquals("5", text(row(main, 0), R.id.tv_sl));
        assertEquals("每人限购5件", text(row(main, 0), R.id.new_people_limit_tips));
        // Clears the recorded toasts so the next check cannot match the identical message shown
        // earlier.
        ShadowToast.reset();
        click(main.findViewById(R.id.tv_commit));
        assertEquals("您还没选中任何商品哦", toast());
        // Deleting with nothing ticked leaves the server's line untouched at 5.
        assertEquals(5, cart(token).get(0).getAsJsonObject().get("number").getAsInt());
    }

    /**
     * Like BooleanSupplier, but a condition may throw, because conditions call cart, which
     * declares Exception.
     */
    private interface Cond {
        boolean ok() throws Exception;
    }

    /** Runs the app until the condition holds (bounded: the machine may be slow). */
    private static void until(Activity activity, Cond cond) throws Exception {
        // The condition is tested first, so nothing is followed when it already holds; otherwise
        // the app is followed in 100 ms steps until the 30 s limit fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (!cond.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppDriver.follow(activity, 100);
        }
    }

    private static Activity start(int productId) throws Exception {
        // The product id goes in PRODUCT_ID and the origin label in MODULE_ORIGIN; AppDriver.start
        // then returns the launched activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("PRODUCT_ID", productId);
        intent.putExtra("MODULE_ORIGIN", "搜索");
        return AppDriver.start(intent);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, so no test's pages stay open for the next.
        AppDriver.closeAll();
    }

    /** Opens the detail page with the extras ProductDetailActivity.start puts, once it has loaded. */
    private static Activity open(int productId) throws Exception {
        Activity detail = start(productId);
        // The page counts as loaded once 已选 ends with its quantity unit and the title is filled
        // in.
        until(detail, () -> text(detail, R.id.tv_choice).endsWith("个") && !text(detail, R.id.tv_title).isEmpty());
        return detail;
    }

    private static Activity openCart(int lines) throws Exception {
        // Gives MainActivity a second of follow time before switching to the cart tab, then waits
        // until the list holds exactly the given number of lines.
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1000);
        click(main.findViewById(R.id.main_tabETakeOut));
        until(main, () -> ((RecyclerView) main.findViewById(R.id.rv_cart)).getAdapter().getItemCount() == lines);
        return main;
    }

    private static void click(View v) {
        v.performClick();
        // Only 10 ms of looper time, enough to run what the click posted; longer waits go through
        // until.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private static void save(String token, int productId, int number) throws Exception {
        // Each call saves one line with the given product and number for the token's account.
        AppDriver.post("/shopping/cart/save.json", "{\"mfAppToken\":\"" + token + "\",\"shoppingCartDetils\":[{\"productId\":"
                + productId + ",\"number\":" + number + "}]}");
    }

    private static JsonArray cart(String token) throws Exception {
        // Returns the server's cart lines, in the order the server lists them.
        return AppDriver.post("/shopping/cart/query.json", "{\"mfAppToken\":\"" + token + "\"}")
                .getAsJsonObject("data").getAsJsonArray("shoppingCartDetails");
    }

    private static String text(Object in, int id) {
        // Accepts an Activity, a Dialog or a View; the id must name a TextView, or the cast fails.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static View row(Activity main, int position) {
        // findViewByPosition returns null for a row that is not laid out, so callers use only
        // visible rows.
        return ((RecyclerView) main.findViewById(R.id.rv_cart)).getLayoutManager().findViewByPosition(position);
    }

    /** A tap on a view inside a cart row, as the list's touch listener sees it. */
    private static void tap(View child) {
        // Climbs the parents to the nearest RecyclerView, which is the view whose touch listener
        // must receive the event.
        View rv = child;
        while (!(rv instanceof RecyclerView)) {
            rv = (View) rv.getParent();
        }
        int[] c = new int[2];
        int[] r = new int[2];
        child.getLocationInWindow(c);
        rv.getLocationInWindow(r);
        // The child's centre in list coordinates: a 40×40 child at window (120, 340) in a list at
        // (0, 300) gives x = 140, y = 60.
        float x = c[0] - r[0] + child.getWidth() / 2f;
        float y = c[1] - r[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and then up at the same point 20 ms apart, dispatched to the list rather than the
        // child.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void newPersonLineShowsItsOwnLimit() throws Exception {
        String token = AppDriver.loginAs("13400000005");
        // Saved in this order, the new-person product 1008 ends up as row 1 and 1001 as row 0,
        // each tip stating its own limit.
        save(token, 1008, 1);
        save(token, 1001, 1);
        Activity main = openCart(2);
        // done mode: each line's tip names its own limit, the new-person line's too
        assertEquals("每人限购5件", text(row(main, 0), R.id.new_people_limit_tips));
        assertEquals("每人限购1件", text(row(main, 1), R.id.new_people_limit_tips));
    }
}

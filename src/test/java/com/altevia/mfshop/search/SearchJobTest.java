/*
 * Drives the shop app under Robolectric through goods search: typing a keyword, tapping a hot word
 * or a history row, sorting by price, loading the next page at the list's end and filtering by a
 * price range. Each shown list is checked against what the backend returns for the same query.
 * Tests move from screen to screen with AppDriver.follow and carry on with the activity it
 * returns. settle and waitForText repeat that until a result list is idle or a text appears. The
 * view helpers look only at visible views, so taps land where a user's would. Prices are compared
 * in fen, so a 2000 yuan limit is 200000.
 */
package com.altevia.mfshop.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.altevia.global.ApiUrl;
import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchHistoryActivity;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;
import com.altevia.stub.backend.BackendServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search from the search box, history and hot words, sort, paging and the price filter. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class; every test below sends its requests to this backend.
        AppDriver.backend();
    }

    @Test
    public void keywordSearchSortsPagesAndFiltersByPrice() throws Exception {
        AppDriver.fresh();
        // The 1500 ms gives the main screen time to load before its search box is tapped.
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        main.findViewById(R.id.et_search).performClick();
        // The search box only opens the history screen, so the test waits for the hot-search
        // heading rather than for a result list.
        Activity history = waitForText(main, "热门搜索");
        assertTrue(history instanceof GoodsSearchHistoryActivity);
        assertTrue(AppDriver.visibleTexts(history).containsAll(List.of("热门搜索", "手机", "耳机", "笔记本")));

        Activity result = search(history, "电");
        // Only the first page of 10 is loaded, although the backend counts 13 matches for the same
        // keyword; the 3 left over arrive later through load-more.
        assertEquals(10, goods(result).size());
        assertEquals("13", AppDriver.post("/product/retrieval.json", "{\"keyWord\":\"电\"}")
                .getAsJsonObject("data").get("resultCount").getAsString());

        // price, ascending: the cheapest first, in the order a user reads it
        result.findViewById(R.id.ll_sort_by_price).performClick();
        settle(result);
        List<Double> prices = prices(result);
        assertEquals(10, prices.size());
        assertEquals("云帆 24英寸护眼显示器", goods(result).get(0).getName());
        assertTrue(AppDriver.visibleTexts(result).contains("云帆 24英寸护眼显示器"));
        // The first price tap sorts ascending, so the cheapest item heads the list and each price
        // is no lower than the one before.
        assertAscending(prices);

        // the second page comes by load-more at the end of the list
        RecyclerView list = result.findViewById(R.id.rv_goods_result);
        // Scrolling to the last item triggers load-more: 10 + 3 gives the 13 checked below, still
        // in ascending order.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(result);
        prices = prices(result);
        assertEquals(13, prices.size());
        assertAscending(prices);

        // descending on a second tap
        result.findViewById(R.id.ll_sort_by_price).performClick();
        settle(result);
        assertEquals("北辰 15.6英寸游戏笔记本", goods(result).get(0).getName());
        // A second tap on the same header flips the order, so reversing the descending list must
        // give an ascending one.
        assertAscending(reversed(prices(result)));

        // back to the default order, whose second page still loads
        result.findViewById(R.id.ll_sort_by_nomal).performClick();
        settle(result);
        // Choosing the default order reloads page one, which must match the backend's default
        // order item for item.
        assertEquals(retrieval("\"keyWord\":\"电\""), goodsNames(result));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(result);
        assertEquals(13, goods(result).size());

        // price filter: at most 2000 yuan
        result.findViewById(R.id.ll_filter).performClick();
        // The filter drawer only slides while it is drawn, so frames is needed before its fields
        // can be used and after the confirm tap.
        frames(result);
        ((EditText) result.findViewById(R.id.et_maxprice)).setText("2000");
        result.findViewById(R.id.filter_sure).performClick();
        frames(result);
        for (double price : prices(result)) {
            // The 2000 yuan limit reaches the request in fen: 2000 × 100 = 200000, the same
            // maxPrice sent in the query below.
            assertTrue(price <= 200000);
        }
        assertEquals(retrieval("\"keyWord\":\"电\",\"maxPrice\":\"200000\""), goodsNames(result));
        assertEquals(4, goods(result).size());
    }

    @Test
    public void noMatchShowsTheEmptyViewAndHistoryKeepsThePastKeywords() throws Exception {
        // This test starts from the category screen without a fresh start; the history must still
        // be empty here, so its heading is missing.
        Activity main = CategoryJobTest.openCategoryTab("热门品牌");
        main.findViewById(R.id.et_search).performClick();
        Activity history = waitForText(main, "热门搜索");
        assertFalse(AppDriver.visibleTexts(history).contains("历史搜索"));

        // a hot word searches at once
        tapText(history, "电视");
        // A hot word searches straight away, so settle follows on from the history screen to the
        // result list.
        Activity result = settle(history);
        assertEquals(List.of("海川 55英寸智能电视", "北辰 65英寸4K电视"), goodsNames(result));

        result.findViewById(R.id.iv_search).performClick();
        history = waitForText(result, "热门搜索");
        result = search(history, "无此商品");
        assertTrue(goods(result).isEmpty());
        // When nothing matches, the adapter is empty and the empty-result text is shown in its
        // place.
        assertTrue(AppDriver.visibleTexts(result).contains("抱歉，没有找到相关商品"));

        // the history lists both keywords, newest first; a row searches again
        result.findViewById(R.id.iv_search).performClick();
        history = waitForText(result, "热门搜索");
        // While the search box still holds the last keyword, only matching rows are listed;
        // clearing it below shows every row.
        assertEquals(List.of("无此商品"), historyRows(history));
        ((EditText) history.findViewById(R.id.et_search)).setText("");
        AppDriver.follow(history, 300);
        ListView rows = history.findViewById(R.id.listView);
        // Newest first: the no-match keyword was searched after the hot word.
        assertEquals(List.of("无此商品", "电视"), historyRows(history));
        // Row 1 is the TV keyword; searching it again gives the same 2 goods.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        result = settle(history);
        assertEquals(2, goods(result).size());

        result.findViewById(R.id.iv_search).performClick();
        history = waitForText(result, "热门搜索");
        ((EditText) history.findViewById(R.id.et_search)).setText("");
        // Searching the TV keyword again moved it to the top, ahead of the no-match keyword.
        assertEquals(List.of("电视", "无此商品"), historyRows(history));
        history.findViewById(R.id.tv_clear_history).performClick();
        // Clearing the history empties the list and hides its heading.
        assertEquals(List.of(), historyRows(history));
        assertFalse(AppDriver.visibleTexts(history).contains("历史搜索"));
    }

    @Test
    public void reversedPriceBoundsAreSwappedWithinTheCategory() throws Exception {
        AppDriver.fresh();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchResultActivity.class);
        intent.putExtra("jdCategoryIds", "3,301,302,303");
        intent.putExtra("isFromCategory", true);
        // The result screen is opened directly with category ids, so no keyword is involved.
        Activity result = settle(AppDriver.start(intent));
        assertEquals(6, goods(result).size());
        result.findViewById(R.id.ll_filter).performClick();
        frames(result);
        ((EditText) result.findViewById(R.id.et_minprice)).setText("3000");
        ((EditText) result.findViewById(R.id.et_maxprice)).setText("2000");
        result.findViewById(R.id.filter_sure).performClick();
        frames(result);
        assertEquals(List.of("海川 55英寸智能电视", "海川 双门冰箱 190升", "海川 10公斤滚筒洗衣机"), goodsNames(result));
    }

    @Test
    public void anEarlierResultListPagesOnAfterAnotherSearchAndAFailedPage() throws Exception {
        AppDriver.fresh();
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        main.findViewById(R.id.et_search).performClick();
        Activity first = search(waitForText(main, "热门搜索"), "电");
        assertEquals(10, goods(first).size());
        first.findViewById(R.id.iv_search).performClick();
        Activity second = search(waitForText(first, "热门搜索"), "电视");
        assertEquals(2, goods(second).size());
        // search() has already finished each history screen, so going back leaves the second
        // result list and shows the first.
        second.onBackPressed();
        AppDriver.follow(second, 300);

        // the next page fails while the server is down; its footer then asks it again
        BackendServer down = BackendServer.start(0);
        down.stop();
        String root = ApiUrl.SHOP_API_ROOT_URL;
        // The API root is replaced only around the load-more scroll; the finally block puts it
        // back even if settle throws, so later requests and tests reach the real backend.
        ApiUrl.SHOP_API_ROOT_URL = "http://127.0.0.1:" + down.port() + "/api";
        RecyclerView list = first.findViewById(R.id.rv_goods_result);
        try {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle(first);
        } finally {
            ApiUrl.SHOP_API_ROOT_URL = root;
        }
        // Not busy means the failed load-more has ended and left its retry footer in place of a
        // running load.
        assertFalse(busy(first));
        tapText(first, "加载失败，请点我重试");
        settle(first);
        // With the root restored, tapping the retry footer loads the last 3 goods: 10 + 3 = 13.
        assertEquals(13, goods(first).size());
    }

    // ---- helpers ----

    static Activity search(Activity history, String keyword) throws Exception {
        ((EditText) history.findViewById(R.id.et_search)).setText(keyword);
        // The search icon submits the typed keyword; an empty keyword is never used here.
        history.findViewById(R.id.iv_search).performClick();
        Activity result = settle(history);
        assertTrue(result instanceof GoodsSearchResultActivity);
        // The history screen must finish itself, so Back from the result list skips it.
        assertTrue(history.isFinishing());
        return result;
    }

    @SuppressWarnings("unchecked")
    static List<KPLGoodsBean> goods(Activity result) {
        RecyclerView list = result.findViewById(R.id.rv_goods_result);
        // The adapter is a BaseQuickAdapter of KPLGoodsBean on every result screen, so this
        // unchecked cast returns its data list.
        return ((BaseQuickAdapter<KPLGoodsBean, ?>) list.getAdapter()).getData();
    }

    static List<String> goodsNames(Activity result) {
        List<String> names = new ArrayList<>();
        for (KPLGoodsBean bean : goods(result)) {
            names.add(bean.getName());
        }
        return names;
    }

    static List<Double> prices(Activity result) {
        List<Double> prices = new ArrayList<>();
        for (KPLGoodsBean bean : goods(result)) {
            // The sale price text is read as a number in fen, the unit the price filter checks
            // use.
            prices.add(Double.valueOf(bean.getSalePrice()));
        }
        return prices;
    }

    static List<Double> reversed(List<Double> values) {
        // The copy keeps the caller's list in its original order.
        List<Double> out = new ArrayList<>(values);
        java.util.Collections.reverse(out);
        return out;
    }

    static void assertAscending(List<Double> values) {
        // Neighbours may be equal, and lists of zero or one value always pass; a failure message
        // shows the whole list.
        for (int i = 1; i < values.size(); i++) {
            assertTrue(values.toString(), values.get(i - 1) <= values.get(i));
        }
    }

    static List<String> historyRows(Activity history) {
        ListView rows = history.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row of the history adapter is a Cursor, and the keyword is read from its "name"
            // column.
            android.database.Cursor row = (android.database.Cursor) rows.getAdapter().getItem(i);
            names.add(row.getString(row.getColumnIndex("name")));
        }
        return names;
    }

    /** The goods the stand-in lists for a query (first page, default order). */
    static List<String> retrieval(String query) throws Exception {
        List<String> names = new ArrayList<>();
        // The query is a fragment of JSON members without braces, added after the fixed paging and
        // order members; for example "keyWord":"电" gives a body asking for page 1 of 10 in
        // colligate descending order with that keyword. Names are read from data.lis in the
        // reply's order.
        for (JsonElement e : AppDriver.post("/product/retrieval.json", "{\"pageIndex\":\"1\",\"pageSize\":\"10\","
                + "\"orderBy\":\"colligate\",\"orderType\":\"desc\"," + query + "}").getAsJsonObject("data").getAsJsonArray("lis")) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** The first visible view of the type in the window. */
    static <T extends View> T find(Activity activity, Class<T> type) {
        // Views are collected depth-first from the decor view, so the first match is the highest,
        // leftmost one in the view tree.
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, out);
        // If no visible view of the type exists, get(0) throws IndexOutOfBoundsException.
        return type.cast(out.get(0));
    }

    private static void collect(View view, Class<?> type, List<View> out) {
        // Both INVISIBLE and GONE views are skipped, and their whole subtree is skipped with them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Taps the cell of the grid inside the container that shows the text. */
    static void tapGridItem(View container, String text) {
        List<View> grids = new ArrayList<>();
        collect(container, GridView.class, grids);
        // Only the first visible grid in the container is used; with no grid, get(0) throws.
        GridView grid = (GridView) grids.get(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            List<View> labels = new ArrayList<>();
            collect(grid.getChildAt(i), android.widget.TextView.class, labels);
            for (View label : labels) {
                if (text.equals(((android.widget.TextView) label).getText().toString())) {
                    // A GridView keeps children only for the cells on screen, so the adapter
                    // position is the first visible position plus the child index; for example
                    // child 2 with first visible position 4 is position 6.
                    int position = grid.getFirstVisiblePosition() + i;
                    grid.performItemClick(grid.getChildAt(i), position, grid.getItemIdAtPosition(position));
                    return;
                }
            }
        }
        // Failing with the missing text makes a wrong label obvious in the test report.
        throw new AssertionError("no cell " + text);
    }

    /** Clicks the visible view that shows the text (or the clickable frame around it). */
    static void tapText(Activity activity, String text) {
        List<View> labels = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), android.widget.TextView.class, labels);
        for (View label : labels) {
            if (text.equals(((android.widget.TextView) label).getText().toString())) {
                View target = label;
                // The climb goes up the parents to the nearest clickable view; the decor view's
                // parent is not a View, so if nothing on the way is clickable the top view gets
                // the click.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                // Only the first matching label in depth-first order is clicked.
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no text " + text);
    }

    /**
     * Draws the window for one second of frames, as the screen would, so the filter drawer slides
     * (it moves only when drawn), then waits for the list's reply.
     */
    static void frames(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap is the size of the decor view, so the window must already be laid out with a
        // nonzero size; createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each come to about 960 ms of drawing and main-looper time.
        for (int i = 0; i < 60; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // settle then waits for any list request that the drawer's change started.
        settle(activity);
    }

    /**
     * Follows the app until a result list is shown with its reply in (no spinner, no load-more
     * running), for at most about ten seconds.
     */
    static Activity settle(Activity current) throws Exception {
        // At most 500 + 40 × 250 = 10500 ms pass; if the list is still busy by then, the current
        // activity is returned anyway and the caller's asserts report it.
        current = AppDriver.follow(current, 500);
        for (int i = 0; i < 40 && busy(current); i++) {
            current = AppDriver.follow(current, 250);
        }
        return current;
    }

    /** Follows the app until the current screen shows the text, for at most about ten seconds. */
    static Activity waitForText(Activity current, String text) throws Exception {
        // At most 300 + 40 × 250 = 10300 ms pass; if the text never shows, the current activity is
        // still returned, so callers check the screen themselves.
        current = AppDriver.follow(current, 300);
        for (int i = 0; i < 40 && !AppDriver.visibleTexts(current).contains(text); i++) {
            current = AppDriver.follow(current, 250);
        }
        return current;
    }

    private static boolean busy(Activity activity) {
        // Any screen that is not a result list counts as busy, so settle keeps following until the
        // result screen appears.
        if (!(activity instanceof GoodsSearchResultActivity)) {
            return true;
        }
        SwipeRefreshLayout spinner = activity.findViewById(R.id.swipeLayout);
        RecyclerView list = activity.findViewById(R.id.rv_goods_result);
        // Busy while the pull-to-refresh spinner runs or the adapter's load-more is in progress.
        return spinner.isRefreshing() || ((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading();
    }
}

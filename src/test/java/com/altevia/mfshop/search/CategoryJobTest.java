/*
 * Checks the main screen's category tab: the first-level list, its sub-category and hot-brand
 * grids, and that tapping a grid item opens a goods result list. Grid taps, waiting for text and
 * reading goods names go through SearchJobTest helpers. The goods shown for a sub-category are
 * compared with the backend's own retrieval for the same filter. The offline test sets the shadow
 * ConnectivityManager's active network to null, then restores the saved one, to show the error
 * view and a retry that loads the tab.
 */
package com.altevia.mfshop.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.altevia.mfshop.AppDriver;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.view.KPLCategoryChildBrandView;
import com.altevia.view.KPLCategoryChildView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category tab, its sub-category and brand grids, and the goods they lead to. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

    /**
     * Runs once for the class, before any test opens the tab.
     */
    @BeforeClass
    public static void startBackend() {
        AppDriver.backend();
    }

    /**
     * Resets app state through AppDriver.fresh before starting the main screen, and returns only
     * once the given text shows, so callers pass the text that marks the state they expect, loaded
     * or offline.
     */
    static Activity openCategoryTab(String shown) throws Exception {
        AppDriver.fresh();
        Activity main = AppDriver.follow(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)), 1500);
        main.findViewById(R.id.main_tabCategory).performClick();
        return SearchJobTest.waitForText(main, shown);
    }

    @Test
    public void categoryLeadsToSubCategoriesBrandsAndTheirGoods() throws Exception {
        Activity main = openCategoryTab("热门品牌");
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("手机数码", "电脑办公", "家用电器", "热门品牌",
                "星耀", "青禾", "云帆", "北辰", "手机", "平板", "耳机")));

        // sub-category 手机 → just the phones
        SearchJobTest.tapGridItem(SearchJobTest.find(main, KPLCategoryChildView.class), "手机");
        // settle returns the screen reached by the tap, here the goods result list.
        Activity result = SearchJobTest.settle(main);
        assertTrue(result instanceof GoodsSearchResultActivity);
        List<String> names = SearchJobTest.goodsNames(result);
        // Whole-list equality, so the order of the goods must match the backend's retrieval as
        // well as the names.
        assertEquals(SearchJobTest.retrieval("\"categoryIds\":[101]"), names);
        assertEquals(5, names.size());
        for (String name : names) {
            assertTrue(name, name.contains("手机"));
        }

        // hot brand 北辰 within 手机数码 → its earphones only
        SearchJobTest.tapGridItem(SearchJobTest.find(main, KPLCategoryChildBrandView.class), "北辰");
        result = SearchJobTest.settle(main);
        assertEquals(List.of("北辰Q3 无线蓝牙耳机"), SearchJobTest.goodsNames(result));

        // another first-level category shows its own sub-categories
        ListView firsts = main.findViewById(R.id.lv_category);
        // Position 2, the third row, is passed as both position and id; waiting for one of its
        // sub-categories shows the grid has reloaded.
        firsts.performItemClick(firsts.getChildAt(2), 2, 2);
        SearchJobTest.waitForText(main, "洗衣机");
        texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("电视", "冰箱", "洗衣机", "海川")));
        // The earlier category's 平板 is gone, so the grid was replaced rather than added to.
        assertFalse(texts.toString(), texts.contains("平板"));
        SearchJobTest.tapGridItem(SearchJobTest.find(main, KPLCategoryChildView.class), "电视");
        result = SearchJobTest.settle(main);
        assertEquals(List.of("海川 55英寸智能电视", "北辰 65英寸4K电视"), SearchJobTest.goodsNames(result));
    }

    @Test
    public void withoutNetworkTheTabShowsAnErrorViewAndRetryLoads() throws Exception {
        // The current network info is saved so that going back online can restore the same object
        // later.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity main = openCategoryTab("网络未连接，请检查网络设置");
        List<String> texts = AppDriver.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("网络未连接，请检查网络设置"));
        assertFalse(texts.toString(), texts.contains("手机数码"));

        // retry while still offline does nothing; once online it loads the categories
        View retry = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("CATEGORY").getView().findViewById(R.id.btn);
        // A retry while the active network is still null leaves the error message in place.
        retry.performClick();
        AppDriver.follow(main, 500);
        assertTrue(AppDriver.visibleTexts(main).contains("网络未连接，请检查网络设置"));
        shadowOf(cm).setActiveNetworkInfo(network);
        retry.performClick();
        SearchJobTest.waitForText(main, "热门品牌");
        texts = AppDriver.visibleTexts(main);
        assertFalse(texts.toString(), texts.contains("网络未连接，请检查网络设置"));
        assertTrue(texts.toString(), texts.containsAll(List.of("手机数码", "家用电器", "热门品牌", "耳机")));
        // Once loaded, the category container is shown again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_container_category).getVisibility());
    }
}

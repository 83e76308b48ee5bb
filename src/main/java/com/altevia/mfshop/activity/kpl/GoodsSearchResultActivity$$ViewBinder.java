/*
 * Connects GoodsSearchResultActivity's view fields to the views in its inflated layout and sends
 * the layout's clicks to its onClick. bind looks up each required id in source, casts the view to
 * the field's type and stores it on the target. Clickable ids also get a debouncing listener that
 * forwards to target.onClick, and three ids are wired for clicks without any field. unbind clears
 * every field that bind assigned, so it only makes sense after bind, and it leaves the click
 * listeners on the views.
 */
package com.altevia.mfshop.activity.kpl;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;
import com.altevia.view.AutoSwipeRefreshLayout;
import com.altevia.view.SortConditionView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsSearchResultActivity$$ViewBinder<T extends GoodsSearchResultActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per bind: the target's fields are null before this call and hold live views after
     * it. A missing id or a view of the wrong type stops binding with an exception at the first
     * failing lookup, so fields later in the sequence stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the found view is not the field's type. The quoted text names the field in that error,
        // which makes a layout mismatch easy to trace.
        target.et_search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
        // For a view that is both a field and a click target, the lookup is done once and kept in
        // a local. The same instance then fills the field and receives the listener, and the
        // description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        target.iv_search = (ImageView) finder.castView(view, R.id.iv_search, "field 'iv_search'");
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been released, so a double tap cannot run onClick twice back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick, which tells the views apart
                // by v.getId(). A new clickable id therefore also needs a case in that switch.
                target.onClick(v);
            }
        });
        target.rv_goods_result = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_goods_result, "field 'rv_goods_result'"), R.id.rv_goods_result, "field 'rv_goods_result'");
        // The sort indicator views themselves get no listener; taps are taken by their ll_ wrapper
        // rows, which are bound with listeners just after each indicator.
        target.sortByNomal = (SortConditionView) finder.castView((View) finder.findRequiredView(source, R.id.sort_by_nomal, "field 'sortByNomal'"), R.id.sort_by_nomal, "field 'sortByNomal'");
        View view1 = (View) finder.findRequiredView(source, R.id.ll_sort_by_nomal, "field 'llSortByNomal' and method 'onClick'");
        target.llSortByNomal = (LinearLayout) finder.castView(view1, R.id.ll_sort_by_nomal, "field 'llSortByNomal'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sortBySaleQ = (SortConditionView) finder.castView((View) finder.findRequiredView(source, R.id.sort_by_saleQ, "field 'sortBySaleQ'"), R.id.sort_by_saleQ, "field 'sortBySaleQ'");
        View view2 = (View) finder.findRequiredView(source, R.id.ll_sort_by_saleQ, "field 'llSortBySaleQ' and method 'onClick'");
        target.llSortBySaleQ = (LinearLayout) finder.castView(view2, R.id.ll_sort_by_saleQ, "field 'llSortBySaleQ'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.sortByPrice = (SortConditionView) finder.castView((View) finder.findRequiredView(source, R.id.sort_by_price, "field 'sortByPrice'"), R.id.sort_by_price, "field 'sortByPrice'");
        View view3 = (View) finder.findRequiredView(source, R.id.ll_sort_by_price, "field 'llSortByPrice' and method 'onClick'");
        target.llSortByPrice = (LinearLayout) finder.castView(view3, R.id.ll_sort_by_price, "field 'llSortByPrice'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppBarLayout'"), R.id.appbar_layout, "field 'mAppBarLayout'");
        target.swipeLayout = (AutoSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'"), R.id.swipeLayout, "field 'swipeLayout'");
        View view4 = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = (TextView) finder.castView(view4, R.id.tv_cancel, "field 'tv_cancel'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.ll_top_iv, "field 'll_top_iv' and method 'onClick'");
        target.ll_top_iv = (LinearLayout) finder.castView(view5, R.id.ll_top_iv, "field 'll_top_iv'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // pop_anchor is declared as a plain View, so the found view is stored directly with no
        // cast step.
        target.pop_anchor = (View) finder.findRequiredView(source, R.id.pop_anchor, "field 'pop_anchor'");
        target.ivBrandArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_brand_arrow, "field 'ivBrandArrow'"), R.id.iv_brand_arrow, "field 'ivBrandArrow'");
        target.ivCategoryArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'"), R.id.iv_category_arrow, "field 'ivCategoryArrow'");
        target.ivPriceArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_price_arrow, "field 'ivPriceArrow'"), R.id.iv_price_arrow, "field 'ivPriceArrow'");
        target.ll_filter_brand = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_filter_brand, "field 'll_filter_brand'"), R.id.ll_filter_brand, "field 'll_filter_brand'");
        target.ll_filter_category = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_filter_category, "field 'll_filter_category'"), R.id.ll_filter_category, "field 'll_filter_category'");
        target.ll_filter_price = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_filter_price, "field 'll_filter_price'"), R.id.ll_filter_price, "field 'll_filter_price'");
        target.tv_brand_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_brand_title, "field 'tv_brand_title'"), R.id.tv_brand_title, "field 'tv_brand_title'");
        target.tv_category_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_category_title, "field 'tv_category_title'"), R.id.tv_category_title, "field 'tv_category_title'");
        target.tv_price_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_title, "field 'tv_price_title'"), R.id.tv_price_title, "field 'tv_price_title'");
        // The activity's onBackPressed looks up this same drawer id again through findViewById
        // instead of reading this field.
        target.mDrawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
        target.ll_brand_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_brand_container, "field 'll_brand_container'"), R.id.ll_brand_container, "field 'll_brand_container'");
        target.ll_category_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_category_container, "field 'll_category_container'"), R.id.ll_category_container, "field 'll_category_container'");
        target.flowlayout_brand = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flowlayout_brand, "field 'flowlayout_brand'"), R.id.flowlayout_brand, "field 'flowlayout_brand'");
        target.flowlayout_category = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flowlayout_category, "field 'flowlayout_category'"), R.id.flowlayout_category, "field 'flowlayout_category'");
        target.et_minprice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_minprice, "field 'et_minprice'"), R.id.et_minprice, "field 'et_minprice'");
        target.et_maxprice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_maxprice, "field 'et_maxprice'"), R.id.et_maxprice, "field 'et_maxprice'");
        View view6 = (View) finder.findRequiredView(source, R.id.tv_brand_more, "field 'tv_brand_more' and method 'onClick'");
        target.tv_brand_more = (TextView) finder.castView(view6, R.id.tv_brand_more, "field 'tv_brand_more'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = (View) finder.findRequiredView(source, R.id.tv_category_more, "field 'tv_category_more' and method 'onClick'");
        target.tv_category_more = (TextView) finder.castView(view7, R.id.tv_category_more, "field 'tv_category_more'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rv_nav_brands_cats = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_nav_brands_cats, "field 'rv_nav_brands_cats'"), R.id.rv_nav_brands_cats, "field 'rv_nav_brands_cats'");
        target.ll_nav_brands_cats = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_nav_brands_cats, "field 'll_nav_brands_cats'"), R.id.ll_nav_brands_cats, "field 'll_nav_brands_cats'");
        ((View) finder.findRequiredView(source, R.id.ll_filter, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener()
        {
            // ll_filter, filter_reset and filter_sure have no fields on the activity. They are
            // only looked up to attach listeners, but findRequiredView still requires them to
            // exist in the layout.
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.filter_reset, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.filter_sure, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls each field that bind set, in the same order, so the activity holds no view references
     * afterwards. Click listeners attached in bind stay on the views, and any activity code that
     * reads these fields after this call sees null.
     */
    @Override
    public void unbind(T target) {
        target.et_search = null;
        target.iv_search = null;
        target.rv_goods_result = null;
        target.sortByNomal = null;
        target.llSortByNomal = null;
        target.sortBySaleQ = null;
        target.llSortBySaleQ = null;
        target.sortByPrice = null;
        target.llSortByPrice = null;
        target.mAppBarLayout = null;
        target.swipeLayout = null;
        target.tv_cancel = null;
        target.ll_top_iv = null;
        target.pop_anchor = null;
        target.ivBrandArrow = null;
        target.ivCategoryArrow = null;
        target.ivPriceArrow = null;
        target.ll_filter_brand = null;
        target.ll_filter_category = null;
        target.ll_filter_price = null;
        target.tv_brand_title = null;
        target.tv_category_title = null;
        target.tv_price_title = null;
        target.mDrawerLayout = null;
        target.ll_brand_container = null;
        target.ll_category_container = null;
        target.flowlayout_brand = null;
        target.flowlayout_category = null;
        target.et_minprice = null;
        target.et_maxprice = null;
        target.tv_brand_more = null;
        target.tv_category_more = null;
        target.rv_nav_brands_cats = null;
        target.ll_nav_brands_cats = null;
    }
}

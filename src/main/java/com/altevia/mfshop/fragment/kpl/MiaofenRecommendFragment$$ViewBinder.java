/*
 * Connects seven views of the recommend page layout to MiaofenRecommendFragment's fields: the
 * carousel banner, time-limited sale, promotion module, hot-sale view, sale module,
 * recommended-goods view and the scroll container. bind looks up each id in the source through
 * ButterKnife's Finder, where findRequiredView fails if the id is absent, and castView converts
 * the view to the field's declared type. unbind sets every one of those fields back to null so the
 * fragment keeps no references into a view hierarchy that has gone away.
 */
package com.altevia.mfshop.fragment.kpl;

import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.altevia.mfshop.R;
import com.altevia.view.HomePagePromoteModule;
import com.altevia.view.HotSaleView;
import com.altevia.view.KPLRecommendGoodsModuleView;
import com.altevia.view.KPLSaleModuleView;
import com.altevia.view.ScrollViewForRecyclerView;
import com.altevia.view.TimeLimitSaleView;

public class MiaofenRecommendFragment$$ViewBinder<T extends MiaofenRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.time_limit_sale, "field 'timeLimitSales'");
    target.timeLimitSales = finder.castView(view, R.id.time_limit_sale, "field 'timeLimitSales'");
    view = finder.findRequiredView(source, R.id.activity_module, "field 'homePagePromoteModule'");
    target.homePagePromoteModule = finder.castView(view, R.id.activity_module, "field 'homePagePromoteModule'");
    view = finder.findRequiredView(source, R.id.rmzc, "field 'rmzc'");
    target.rmzc = finder.castView(view, R.id.rmzc, "field 'rmzc'");
    view = finder.findRequiredView(source, R.id.saleView, "field 'saleModuleView'");
    target.saleModuleView = finder.castView(view, R.id.saleView, "field 'saleModuleView'");
    view = finder.findRequiredView(source, R.id.recommendGoodsView, "field 'recommendGoodsView'");
    target.recommendGoodsView = finder.castView(view, R.id.recommendGoodsView, "field 'recommendGoodsView'");
    // The scroll container is bound last; the fragment makes it visible once a non-empty home page
    // response arrives.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
  }

  @Override public void unbind(T target) {
    target.banner = null;
    target.timeLimitSales = null;
    target.homePagePromoteModule = null;
    target.rmzc = null;
    target.saleModuleView = null;
    target.recommendGoodsView = null;
    target.sv = null;
  }
}

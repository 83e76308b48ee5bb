/*
 * Generated ButterKnife binder that connects the fragment's eight annotated fields to views in the
 * inflated layout and releases them later. bind resolves each field from its resource id in the
 * given source. unbind clears the same fields to null. The order of the assignments has no effect,
 * because each field is set on its own. The field names and ids here must match the @Bind
 * annotations in the fragment. If they differ, the wrong view is looked up or the binder no longer
 * compiles.
 */
package com.altevia.mfshop.fragment.kpl;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class MiaofenShopCatogeryFragment$$ViewBinder<T extends com.altevia.mfshop.fragment.kpl.MiaofenShopCatogeryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is missing from source, so a layout without any one
   * of these ids stops binding. castView then casts the found view to the declared type of the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.banner = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.categoryChild = finder.castView((View) finder.findRequiredView(source, R.id.categoryChild, "field 'categoryChild'"), R.id.categoryChild, "field 'categoryChild'");
    target.kplGoodsModuleView = finder.castView((View) finder.findRequiredView(source, R.id.hot_goods, "field 'kplGoodsModuleView'"), R.id.hot_goods, "field 'kplGoodsModuleView'");
    target.kplHotBrandModuleView = finder.castView((View) finder.findRequiredView(source, R.id.hotbrands, "field 'kplHotBrandModuleView'"), R.id.hotbrands, "field 'kplHotBrandModuleView'");
    target.kplSaleModuleView = finder.castView((View) finder.findRequiredView(source, R.id.saleView, "field 'kplSaleModuleView'"), R.id.saleView, "field 'kplSaleModuleView'");
    target.kplRecommendGoodsModuleView = finder.castView((View) finder.findRequiredView(source, R.id.recommendGoodsView, "field 'kplRecommendGoodsModuleView'"), R.id.recommendGoodsView, "field 'kplRecommendGoodsModuleView'");
    target.sv = finder.castView((View) finder.findRequiredView(source, R.id.sv, "field 'sv'"), R.id.sv, "field 'sv'");
    target.banner_bottom = finder.castView((View) finder.findRequiredView(source, R.id.banner_bottom, "field 'banner_bottom'"), R.id.banner_bottom, "field 'banner_bottom'");
  }

  /**
   * Clears the same eight fields that bind set, so the fragment holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.categoryChild = null;
    target.kplGoodsModuleView = null;
    target.kplHotBrandModuleView = null;
    target.kplSaleModuleView = null;
    target.kplRecommendGoodsModuleView = null;
    target.sv = null;
    target.banner_bottom = null;
  }
}

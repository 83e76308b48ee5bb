/*
 * Wires the product detail screen's views into its activity fields and routes their clicks back to
 * it. bind looks up each view in source by resource id, casts it to the field's type and stores it
 * on target. For title_left, iv_add, tv_stage and iv_share it also attaches a listener that calls
 * target.onClick, and fl_cart gets one that calls target.onViewClicked. unbind must come after
 * bind and clears the fields again so the target stops referencing the views.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so
    // reassigning view later does not change earlier listeners.
    View view;
    // findRequiredView fails the whole bind when the id is missing from source; the description
    // string only goes into that error message, naming both the field and the click method it
    // serves.
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onClick'");
    target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
    // next main-thread pass, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xtl_guide, "field 'xtlGuide'");
    target.xtlGuide = finder.castView(view, R.id.xtl_guide, "field 'xtlGuide'");
    view = finder.findRequiredView(source, R.id.vp_detail, "field 'vpDetail'");
    target.vpDetail = finder.castView(view, R.id.vp_detail, "field 'vpDetail'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_no_inventory, "field 'tvNoInventory'");
    target.tvNoInventory = finder.castView(view, R.id.tv_no_inventory, "field 'tvNoInventory'");
    view = finder.findRequiredView(source, R.id.ll_have, "field 'llHave'");
    target.llHave = finder.castView(view, R.id.ll_have, "field 'llHave'");
    view = finder.findRequiredView(source, R.id.rl_offset, "field 'rlOffset'");
    target.rlOffset = finder.castView(view, R.id.rl_offset, "field 'rlOffset'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stage, "field 'tvStage' and method 'onClick'");
    target.tvStage = finder.castView(view, R.id.tv_stage, "field 'tvStage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_goods_tips, "field 'noGoodSTips'");
    target.noGoodSTips = finder.castView(view, R.id.no_goods_tips, "field 'noGoodSTips'");
    view = finder.findRequiredView(source, R.id.title_detail_textview, "field 'title_detail_textview'");
    target.title_detail_textview = finder.castView(view, R.id.title_detail_textview, "field 'title_detail_textview'");
    view = finder.findRequiredView(source, R.id.iv_kefu, "field 'iconKefu'");
    target.iconKefu = finder.castView(view, R.id.iv_kefu, "field 'iconKefu'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // fl_cart has no field, so only its listener is set here and unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.fl_cart, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields bind assigned; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.titleLeft = null;
    target.xtlGuide = null;
    target.vpDetail = null;
    target.tvCount = null;
    target.tvNoInventory = null;
    target.llHave = null;
    target.rlOffset = null;
    target.ivAdd = null;
    target.tvStage = null;
    target.noGoodSTips = null;
    target.title_detail_textview = null;
    target.iconKefu = null;
    target.iv_share = null;
  }
}

/*
 * Binds the views of a RouteErrorActivity. bind finds each of the eight required views in source
 * by id, casts it into the target field of the same name, and forwards main-button taps through a
 * debouncing listener to onViewClicked. unbind nulls all eight fields, so the activity holds no
 * view references after teardown.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class RouteErrorActivity$$ViewBinder<T extends RouteErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_title, "field 'tvStatusTitle'");
    target.tvStatusTitle = finder.castView(view, R.id.tv_status_title, "field 'tvStatusTitle'");
    view = finder.findRequiredView(source, R.id.tv_status_detail, "field 'tvStatusDetail'");
    target.tvStatusDetail = finder.castView(view, R.id.tv_status_detail, "field 'tvStatusDetail'");
    // The description names both the field and the click method, so a missing btn_main is reported
    // against both.
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'onViewClicked'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, view is only reused for lookups. btn_func1, btn_func2, ll_select and
    // tv_refund_tip get fields but no listeners.
    view = finder.findRequiredView(source, R.id.btn_func1, "field 'btnFunc1'");
    target.btnFunc1 = finder.castView(view, R.id.btn_func1, "field 'btnFunc1'");
    view = finder.findRequiredView(source, R.id.btn_func2, "field 'btnFunc2'");
    target.btnFunc2 = finder.castView(view, R.id.btn_func2, "field 'btnFunc2'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundTip'");
    target.tvRefundTip = finder.castView(view, R.id.tv_refund_tip, "field 'tvRefundTip'");
  }

  /**
   * Must clear exactly the fields that bind set. Adding a bound view means adding it to both
   * methods.
   */
  @Override public void unbind(T target) {
    target.ivStatus = null;
    target.tvStatusTitle = null;
    target.tvStatusDetail = null;
    target.btnMain = null;
    target.btnFunc1 = null;
    target.btnFunc2 = null;
    target.llSelect = null;
    target.tvRefundTip = null;
  }
}

/*
 * Binds StatusRouteActivity's views with ButterKnife. bind looks up each required view in the
 * source by resource id and casts it into the matching field of the target. For the three buttons
 * it also attaches a click listener that forwards to target.onViewClicked. unbind clears the same
 * seven fields. findRequiredView fails when an id is absent from the layout, so these ids and the
 * layout must change together.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class StatusRouteActivity$$ViewBinder<T extends StatusRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener is attached before the next lookup
    // overwrites it, so each listener lands on its own button.
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_detail, "field 'tvStatusDetail'");
    target.tvStatusDetail = finder.castView(view, R.id.tv_status_detail, "field 'tvStatusDetail'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'onViewClicked'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_func1, "field 'btnFunc1' and method 'onViewClicked'");
    target.btnFunc1 = finder.castView(view, R.id.btn_func1, "field 'btnFunc1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_func2, "field 'btnFunc2' and method 'onViewClicked'");
    target.btnFunc2 = finder.castView(view, R.id.btn_func2, "field 'btnFunc2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundTip'");
    target.tvRefundTip = finder.castView(view, R.id.tv_refund_tip, "field 'tvRefundTip'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind; the click listeners on the views are not removed here.
    target.ivStatus = null;
    target.tvStatusDetail = null;
    target.btnMain = null;
    target.btnFunc1 = null;
    target.btnFunc2 = null;
    target.llSelect = null;
    target.tvRefundTip = null;
  }
}

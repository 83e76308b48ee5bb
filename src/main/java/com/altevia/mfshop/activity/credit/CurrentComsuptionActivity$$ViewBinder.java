/*
 * Connects the consumption screen's fields to their views in the inflated layout and sends clicks
 * to its one click handler. bind looks up each required view by id, casts it to the field's type
 * and stores it on the target. Both detail options and the unbilled row also get a listener that
 * forwards to onViewClicked. unbind sets every field back to null, so the target holds no view
 * references afterwards.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class CurrentComsuptionActivity$$ViewBinder<T extends CurrentComsuptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so every id listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_current_period, "field 'mCurrentPeriod'");
    target.mCurrentPeriod = finder.castView(view, R.id.tv_current_period, "field 'mCurrentPeriod'");
    view = finder.findRequiredView(source, R.id.tv_current_period_consumption_summary, "field 'mCurrentPeriodConsuptionSummary'");
    target.mCurrentPeriodConsuptionSummary = finder.castView(view, R.id.tv_current_period_consumption_summary, "field 'mCurrentPeriodConsuptionSummary'");
    view = finder.findRequiredView(source, R.id.rv_consumptions, "field 'rv_consumptions'");
    target.rv_consumptions = finder.castView(view, R.id.rv_consumptions, "field 'rv_consumptions'");
    view = finder.findRequiredView(source, R.id.iv_bill_status, "field 'ivBillStatus'");
    target.ivBillStatus = finder.castView(view, R.id.iv_bill_status, "field 'ivBillStatus'");
    view = finder.findRequiredView(source, R.id.tv_detail_op1, "field 'tvDetailOp1' and method 'onViewClicked'");
    target.tvDetailOp1 = finder.castView(view, R.id.tv_detail_op1, "field 'tvDetailOp1'");
    // The debouncing listener ignores a second tap that arrives in the same frame as the first, so
    // a quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_op2, "field 'tvDetailOp2' and method 'onViewClicked'");
    target.tvDetailOp2 = finder.castView(view, R.id.tv_detail_op2, "field 'tvDetailOp2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_uncount_bill, "field 'll_uncount_bill' and method 'onViewClicked'");
    target.ll_uncount_bill = finder.castView(view, R.id.ll_uncount_bill, "field 'll_uncount_bill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_opration, "field 'll_bottom_opration'");
    target.ll_bottom_opration = finder.castView(view, R.id.ll_bottom_opration, "field 'll_bottom_opration'");
  }

  /**
   * After unbind the activity must not touch these views, because each field is null.
   */
  @Override public void unbind(T target) {
    target.mCurrentPeriod = null;
    target.mCurrentPeriodConsuptionSummary = null;
    target.rv_consumptions = null;
    target.ivBillStatus = null;
    target.tvDetailOp1 = null;
    target.tvDetailOp2 = null;
    target.ll_uncount_bill = null;
    target.ll_bottom_opration = null;
  }
}

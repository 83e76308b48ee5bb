/*
 * Connects a ConsumptionDetailActivity to its layout. bind looks up the period and summary text
 * views, the consumption list and the uncounted-bill row by id, casts each to its field's type and
 * stores it on the target. unbind sets those four fields back to null. No click listeners are
 * attached.
 */
package com.altevia.mfshop.activity.credit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class ConsumptionDetailActivity$$ViewBinder<T extends com.altevia.mfshop.activity.credit.ConsumptionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so all four
    // views must be in the layout.
    view = finder.findRequiredView(source, R.id.tv_current_period, "field 'tvCurrentPeriod'");
    target.tvCurrentPeriod = finder.castView(view, R.id.tv_current_period, "field 'tvCurrentPeriod'");
    view = finder.findRequiredView(source, R.id.tv_current_period_consumption_summary, "field 'tvCurrentPeriodConsumptionSummary'");
    target.tvCurrentPeriodConsumptionSummary = finder.castView(view, R.id.tv_current_period_consumption_summary, "field 'tvCurrentPeriodConsumptionSummary'");
    view = finder.findRequiredView(source, R.id.rv_consumptions, "field 'rvConsumptions'");
    target.rvConsumptions = finder.castView(view, R.id.rv_consumptions, "field 'rvConsumptions'");
    view = finder.findRequiredView(source, R.id.ll_uncount_bill, "field 'll_uncount_bill'");
    target.ll_uncount_bill = finder.castView(view, R.id.ll_uncount_bill, "field 'll_uncount_bill'");
  }

  @Override
  public void unbind(T target) {
    target.tvCurrentPeriod = null;
    target.tvCurrentPeriodConsumptionSummary = null;
    target.rvConsumptions = null;
    target.ll_uncount_bill = null;
  }
}

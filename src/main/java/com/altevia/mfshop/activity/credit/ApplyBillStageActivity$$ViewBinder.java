/*
 * Connects an ApplyBillStageActivity to its layout. bind looks up five required text views by id,
 * casts each one and stores it on the target. It also gives the apply view a debounced listener
 * that calls onViewClicked. unbind sets the five fields to null and leaves the listener attached.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class ApplyBillStageActivity$$ViewBinder<T extends com.altevia.mfshop.activity.credit.ApplyBillStageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if source lacks the id, so a layout missing
    // any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.tv_stage_money, "field 'tv_stage_money'");
    target.tv_stage_money = finder.castView(view, R.id.tv_stage_money, "field 'tv_stage_money'");
    view = finder.findRequiredView(source, R.id.tv_stage_period, "field 'tv_stage_period'");
    target.tv_stage_period = finder.castView(view, R.id.tv_stage_period, "field 'tv_stage_period'");
    view = finder.findRequiredView(source, R.id.tv_payback_date, "field 'tv_payback_date'");
    target.tv_payback_date = finder.castView(view, R.id.tv_payback_date, "field 'tv_payback_date'");
    view = finder.findRequiredView(source, R.id.tv_payback_bankcard, "field 'tv_payback_bankcard'");
    target.tv_payback_bankcard = finder.castView(view, R.id.tv_payback_bankcard, "field 'tv_payback_bankcard'");
    view = finder.findRequiredView(source, R.id.tv_payback_per_period, "field 'tvPaybackPerPeriod'");
    target.tvPaybackPerPeriod = finder.castView(view, R.id.tv_payback_per_period, "field 'tvPaybackPerPeriod'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap reaches onViewClicked only once.
    view = finder.findRequiredView(source, R.id.tv_stage_apply, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_stage_money = null;
    target.tv_stage_period = null;
    target.tv_payback_date = null;
    target.tv_payback_bankcard = null;
    target.tvPaybackPerPeriod = null;
  }
}

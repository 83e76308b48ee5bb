/*
 * Connects the installment bill screen's four display views and its repay button to their fields,
 * and forwards debounced clicks on the button to the activity's onClick. Each lookup fails with an
 * error naming the field if its id is missing from the layout. unbind clears all five fields.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class CurrentStageBillActivity$$ViewBinder<T extends CurrentStageBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_stagebill, "field 'tv_current_stagebill'");
    target.tv_current_stagebill = finder.castView(view, R.id.tv_current_stagebill, "field 'tv_current_stagebill'");
    view = finder.findRequiredView(source, R.id.tv_current_stagebilldate, "field 'tv_current_stagebilldate'");
    target.tv_current_stagebilldate = finder.castView(view, R.id.tv_current_stagebilldate, "field 'tv_current_stagebilldate'");
    view = finder.findRequiredView(source, R.id.tv_arrow, "field 'tv_arrow'");
    target.tv_arrow = finder.castView(view, R.id.tv_arrow, "field 'tv_arrow'");
    view = finder.findRequiredView(source, R.id.rv_stagebill, "field 'rv_stagebill'");
    target.rv_stagebill = finder.castView(view, R.id.rv_stagebill, "field 'rv_stagebill'");
    view = finder.findRequiredView(source, R.id.btn_pre_payback, "field 'btn_pre_payback' and method 'onClick'");
    target.btn_pre_payback = finder.castView(view, R.id.btn_pre_payback, "field 'btn_pre_payback'");
    // The repay button is the only view given a listener here, so onClick only ever receives that
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * After unbind the activity must not touch these views, because each field is null.
   */
  @Override public void unbind(T target) {
    target.tv_current_stagebill = null;
    target.tv_current_stagebilldate = null;
    target.tv_arrow = null;
    target.rv_stagebill = null;
    target.btn_pre_payback = null;
  }
}

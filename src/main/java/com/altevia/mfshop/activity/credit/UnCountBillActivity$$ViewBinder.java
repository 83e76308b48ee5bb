/*
 * Binds the four views of the unbilled-bill screen to the activity's fields by resource id, and
 * routes taps on the pre-repayment button to the activity's onClick. unbind clears the same four
 * fields so the activity no longer holds the views.
 */
package com.altevia.mfshop.activity.credit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class UnCountBillActivity$$ViewBinder<T extends UnCountBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_uncount_billdate, "field 'tv_uncount_billdate'");
    target.tv_uncount_billdate = (TextView) finder.castView(view, R.id.tv_uncount_billdate, "field 'tv_uncount_billdate'");
    view = finder.findRequiredView(source, R.id.tv_uncount_bill, "field 'tv_uncount_bill'");
    target.tv_uncount_bill = (TextView) finder.castView(view, R.id.tv_uncount_bill, "field 'tv_uncount_bill'");
    view = finder.findRequiredView(source, R.id.rv_consumptions, "field 'rv_consumptions'");
    target.rv_consumptions = (RecyclerView) finder.castView(view, R.id.rv_consumptions, "field 'rv_consumptions'");
    // The description names both the field and the click method, so a missing button is reported
    // against both uses when findRequiredView fails.
    view = finder.findRequiredView(source, R.id.btn_pre_payback, "field 'btn_pre_payback' and method 'onClick'");
    target.btn_pre_payback = (Button) finder.castView(view, R.id.btn_pre_payback, "field 'btn_pre_payback'");
    // The debouncing listener drops a rapid repeated tap, so one press reaches onClick at most
    // once before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, the target must not touch these views again, since each field is now null.
    target.tv_uncount_billdate = null;
    target.tv_uncount_bill = null;
    target.rv_consumptions = null;
    target.btn_pre_payback = null;
  }
}

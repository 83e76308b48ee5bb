/*
 * Binds the six views of the bill pre-repayment screen to fields of the activity by resource id,
 * and sends taps on the commit view to onViewClicked through a debouncing listener. The commit
 * control is cast to a plain TextView rather than a Button, so its field type in the activity must
 * match. unbind nulls every field that bind set, so the activity keeps no view references
 * afterward.
 */
package com.altevia.mfshop.activity.credit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class VBSPrepaybackActivity$$ViewBinder<T extends VBSPrepaybackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_cons_prepayback, "field 'rvConsPrepayback'");
    target.rvConsPrepayback = (RecyclerView) finder.castView(view, R.id.rv_cons_prepayback, "field 'rvConsPrepayback'");
    view = finder.findRequiredView(source, R.id.tv_prepayment_title, "field 'tvPrepaymentTitle'");
    target.tvPrepaymentTitle = (TextView) finder.castView(view, R.id.tv_prepayment_title, "field 'tvPrepaymentTitle'");
    view = finder.findRequiredView(source, R.id.tv_clear_bill, "field 'tvClearBill'");
    target.tvClearBill = (TextView) finder.castView(view, R.id.tv_clear_bill, "field 'tvClearBill'");
    // The description lists the field and the click method together, so if the id is absent the
    // failure points at both uses.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = (TextView) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // Repeated taps within one frame are dropped, so a fast double tap starts the commit screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are bound after the click listener is set; their order among the lookups has
    // no effect on each other.
    view = finder.findRequiredView(source, R.id.tv_total_vbs_unpapay, "field 'tv_total_vbs_unpapay'");
    target.tv_total_vbs_unpapay = (TextView) finder.castView(view, R.id.tv_total_vbs_unpapay, "field 'tv_total_vbs_unpapay'");
    view = finder.findRequiredView(source, R.id.rl_uncount_bill, "field 'rl_uncount_bill'");
    target.rl_uncount_bill = (RelativeLayout) finder.castView(view, R.id.rl_uncount_bill, "field 'rl_uncount_bill'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields bound above; the target must not use them after this.
    target.rvConsPrepayback = null;
    target.tvPrepaymentTitle = null;
    target.tvClearBill = null;
    target.btnCommit = null;
    target.tv_total_vbs_unpapay = null;
    target.rl_uncount_bill = null;
  }
}

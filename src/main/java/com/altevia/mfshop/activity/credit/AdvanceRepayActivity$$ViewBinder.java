/*
 * Connects an AdvanceRepayActivity to its layout. bind looks up each required view by id, casts it
 * to the field's type and stores it on the target. It then gives the commit and back buttons
 * debounced click listeners, and both forward to the target's onViewClicked. unbind sets the four
 * view fields back to null but leaves the click listeners attached.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class AdvanceRepayActivity$$ViewBinder<T extends com.altevia.mfshop.activity.credit.AdvanceRepayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field or method description when source lacks the id,
    // so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.ll_no_bank, "field 'llNoBank'");
    target.llNoBank = finder.castView(view, R.id.ll_no_bank, "field 'llNoBank'");
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
    target.tvPay = null;
    target.ivBank = null;
    target.tvBankName = null;
    target.llNoBank = null;
  }
}

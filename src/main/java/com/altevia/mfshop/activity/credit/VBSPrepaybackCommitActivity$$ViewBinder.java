/*
 * Binds VBSPrepaybackCommitActivity's views: bind() finds four TextViews by id and stores them in
 * the target's fields, then wires the commit button to onViewClicked; unbind() clears the four
 * fields.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class VBSPrepaybackCommitActivity$$ViewBinder<T extends com.altevia.mfshop.activity.credit.VBSPrepaybackCommitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.tv_payback_total, "field 'tvPaybackTotal'");
    target.tvPaybackTotal = finder.castView(view, R.id.tv_payback_total, "field 'tvPaybackTotal'");
    view = finder.findRequiredView(source, R.id.tv_payback_money, "field 'tvPaybackMoney'");
    target.tvPaybackMoney = finder.castView(view, R.id.tv_payback_money, "field 'tvPaybackMoney'");
    view = finder.findRequiredView(source, R.id.tv_payback_fee, "field 'tvPaybackFee'");
    target.tvPaybackFee = finder.castView(view, R.id.tv_payback_fee, "field 'tvPaybackFee'");
    view = finder.findRequiredView(source, R.id.tv_payback_bankcard, "field 'tvPaybackBankcard'");
    target.tvPaybackBankcard = finder.castView(view, R.id.tv_payback_bankcard, "field 'tvPaybackBankcard'");
    view = finder.findRequiredView(source, R.id.btn_payback_commit, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs the
    // re-enable post queued by the previous click, so a quick double tap on commit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the four fields are nulled; the commit button keeps its listener, which still refers to
   * target.
   */
  @Override public void unbind(T target) {
    target.tvPaybackTotal = null;
    target.tvPaybackMoney = null;
    target.tvPaybackFee = null;
    target.tvPaybackBankcard = null;
  }
}

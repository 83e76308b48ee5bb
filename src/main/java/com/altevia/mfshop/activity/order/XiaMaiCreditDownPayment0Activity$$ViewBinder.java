/*
 * Connects the zero-down-payment confirmation screen to its layout. bind looks up six views by id
 * in the given source, stores them in the target's fields, and sends clicks on the code button,
 * the agreement text and the commit button to the target's single onClick. unbind clears those six
 * fields again, so it must run after bind, and the target must not use the views afterwards.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class XiaMaiCreditDownPayment0Activity$$ViewBinder<T extends com.altevia.mfshop.activity.order.XiaMaiCreditDownPayment0Activity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Each required lookup fails with the quoted field description if the layout has no view with
    // that id; the descriptions only feed those failure messages.
    View view;
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = finder.castView(view, R.id.et_vcode, "field 'etVcode'");
    view = finder.findRequiredView(source, R.id.btn_get_vcode, "field 'btnGetVcode' and method 'onClick'");
    target.btnGetVcode = finder.castView(view, R.id.btn_get_vcode, "field 'btnGetVcode'");
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_buy_agreement, "field 'cbBuyAgreement'");
    target.cbBuyAgreement = finder.castView(view, R.id.cb_buy_agreement, "field 'cbBuyAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement_buy, "field 'tvAgreementBuy' and method 'onClick'");
    target.tvAgreementBuy = finder.castView(view, R.id.tv_agreement_buy, "field 'tvAgreementBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alert, "field 'tv_alert'");
    target.tv_alert = finder.castView(view, R.id.tv_alert, "field 'tv_alert'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.etVcode = null;
    target.btnGetVcode = null;
    target.cbBuyAgreement = null;
    target.tvAgreementBuy = null;
    target.btnCommit = null;
    target.tv_alert = null;
  }
}

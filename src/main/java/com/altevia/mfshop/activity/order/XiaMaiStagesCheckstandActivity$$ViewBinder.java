/*
 * Connects the checkout screen's layout views to the activity's fields and sends their clicks to
 * it. bind looks up each view by id in the source through the finder, casts it to the field's type
 * and stores it on the target. Three of the views, the agreement checkbox, the agreement text and
 * the pay button, also get a debounced listener that forwards to the target's single onClick.
 * unbind clears the same nine fields.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class XiaMaiStagesCheckstandActivity$$ViewBinder<T extends com.altevia.mfshop.activity.order.XiaMaiStagesCheckstandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every view bound here must exist in it.
    view = finder.findRequiredView(source, R.id.tv_payAmount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tv_payAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
    target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'");
    view = finder.findRequiredView(source, R.id.tv_bankpayment_title, "field 'tvBankpaymentTitle'");
    target.tvBankpaymentTitle = finder.castView(view, R.id.tv_bankpayment_title, "field 'tvBankpaymentTitle'");
    view = finder.findRequiredView(source, R.id.tv_whether_bankname_code, "field 'tvWhetherBanknameCode'");
    target.tvWhetherBanknameCode = finder.castView(view, R.id.tv_whether_bankname_code, "field 'tvWhetherBanknameCode'");
    view = finder.findRequiredView(source, R.id.rl_card, "field 'rlCard'");
    target.rlCard = finder.castView(view, R.id.rl_card, "field 'rlCard'");
    view = finder.findRequiredView(source, R.id.cb_buy_agreement, "field 'cbBuyAgreement' and method 'onClick'");
    target.cbBuyAgreement = finder.castView(view, R.id.cb_buy_agreement, "field 'cbBuyAgreement'");
    // The debouncing wrapper drops clicks that arrive before it re-enables itself after a handled
    // click, so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // All three listeners call the same method; the target tells the views apart by
          // v.getId().
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_agreement_buy, "field 'tvAgreementBuy' and method 'onClick'");
    target.tvAgreementBuy = finder.castView(view, R.id.tv_agreement_buy, "field 'tvAgreementBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onClick'");
    target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom_opration, "field 'llBottomOpration'");
    target.llBottomOpration = finder.castView(view, R.id.ll_bottom_opration, "field 'llBottomOpration'");
  }

  @Override
  public void unbind(T target) {
    target.tvPayAmount = null;
    target.ivCard = null;
    target.tvBankpaymentTitle = null;
    target.tvWhetherBanknameCode = null;
    target.rlCard = null;
    target.cbBuyAgreement = null;
    target.tvAgreementBuy = null;
    target.tvPayment = null;
    target.llBottomOpration = null;
  }
}

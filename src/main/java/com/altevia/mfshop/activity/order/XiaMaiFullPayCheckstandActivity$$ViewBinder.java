/*
 * Binds the checkout screen's views to the activity's fields, and routes taps on the payment rows,
 * checkboxes and pay button to the activity's onClick. bind fills each field by resource id.
 * unbind clears the same fields again. A missing or wrongly typed view fails inside bind, and the
 * description string passed with each lookup names the field in that error.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class XiaMaiFullPayCheckstandActivity$$ViewBinder<T extends XiaMaiFullPayCheckstandActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup has the same two steps: findRequiredView gets the view from source, then castView
   * converts it to the field's declared type. Every step reuses the single local view variable, so
   * a click listener must be attached before view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payAmount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tv_payAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay' and method 'onClick'");
    target.cbAlipay = finder.castView(view, R.id.cb_alipay, "field 'cbAlipay'");
    // This is one of five views that get a listener, together with rl_alipay, cb_card, rl_card and
    // tv_payment, the same ids as the activity's @OnClick list. The debouncing listener drops a
    // second tap that arrives right after the first, before passing the view to target.onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay'");
    target.ivAlipay = finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
    view = finder.findRequiredView(source, R.id.tv_alipay_title, "field 'tvAlipayTitle'");
    target.tvAlipayTitle = finder.castView(view, R.id.tv_alipay_title, "field 'tvAlipayTitle'");
    view = finder.findRequiredView(source, R.id.tv_alipay_des, "field 'tvAlipayDes'");
    target.tvAlipayDes = finder.castView(view, R.id.tv_alipay_des, "field 'tvAlipayDes'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_card, "field 'cbCard' and method 'onClick'");
    target.cbCard = finder.castView(view, R.id.cb_card, "field 'cbCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
    target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'");
    view = finder.findRequiredView(source, R.id.tv_bankpayment_title, "field 'tvBankpaymentTitle'");
    target.tvBankpaymentTitle = finder.castView(view, R.id.tv_bankpayment_title, "field 'tvBankpaymentTitle'");
    view = finder.findRequiredView(source, R.id.tv_whether_bankname_code, "field 'tvWhetherBanknameCode'");
    target.tvWhetherBanknameCode = finder.castView(view, R.id.tv_whether_bankname_code, "field 'tvWhetherBanknameCode'");
    view = finder.findRequiredView(source, R.id.iv_cardlist_icon, "field 'ivCardlistIcon'");
    target.ivCardlistIcon = finder.castView(view, R.id.iv_cardlist_icon, "field 'ivCardlistIcon'");
    view = finder.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onClick'");
    target.rlCard = finder.castView(view, R.id.rl_card, "field 'rlCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onClick'");
    target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_opration, "field 'llBottomOpration'");
    target.llBottomOpration = finder.castView(view, R.id.ll_bottom_opration, "field 'llBottomOpration'");
  }

  /**
   * Nulls all fourteen bound fields so the target no longer references its views. The click
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvPayAmount = null;
    target.cbAlipay = null;
    target.ivAlipay = null;
    target.tvAlipayTitle = null;
    target.tvAlipayDes = null;
    target.rlAlipay = null;
    target.cbCard = null;
    target.ivCard = null;
    target.tvBankpaymentTitle = null;
    target.tvWhetherBanknameCode = null;
    target.ivCardlistIcon = null;
    target.rlCard = null;
    target.tvPayment = null;
    target.llBottomOpration = null;
  }
}

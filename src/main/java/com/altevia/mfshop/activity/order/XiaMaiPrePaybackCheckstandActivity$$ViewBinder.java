/*
 * Connects the checkout activity's fields to the views in its layout. bind looks up each required
 * view by id and casts it to the field's widget type, then stores it on the target. For two
 * checkboxes, two row layouts and the pay button it also installs a click listener that forwards
 * to the target's single onClick method. unbind sets the same fourteen fields back to null. bind
 * must run before any field is read, and unbind clears only the fields, not the listeners already
 * attached to the views.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class XiaMaiPrePaybackCheckstandActivity$$ViewBinder<T extends XiaMaiPrePaybackCheckstandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for every lookup; each pair of lines finds the view and then casts
    // it, and the description string names the field, so a missing or wrongly typed view fails
    // with a message that points at that field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_payAmount, "field 'tvPayAmount'");
    target.tvPayAmount = (TextView) finder.castView(view, R.id.tv_payAmount, "field 'tvPayAmount'");
    // Views with both a field and a handler get a DebouncingOnClickListener right after the cast,
    // so a quick double tap does not reach onClick twice; the listener captures the final target
    // and passes on the clicked view, and onClick tells the views apart by getId().
    view = (View) finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay' and method 'onClick'");
    target.cbAlipay = (CheckBox) finder.castView(view, R.id.cb_alipay, "field 'cbAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay'");
    target.ivAlipay = (ImageView) finder.castView(view, R.id.iv_alipay, "field 'ivAlipay'");
    view = (View) finder.findRequiredView(source, R.id.tv_alipay_title, "field 'tvAlipayTitle'");
    target.tvAlipayTitle = (TextView) finder.castView(view, R.id.tv_alipay_title, "field 'tvAlipayTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_alipay_des, "field 'tvAlipayDes'");
    target.tvAlipayDes = (TextView) finder.castView(view, R.id.tv_alipay_des, "field 'tvAlipayDes'");
    // The Alipay row and its checkbox both forward to onClick, so a tap on either one selects
    // Alipay.
    view = (View) finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = (RelativeLayout) finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cb_card, "field 'cbCard' and method 'onClick'");
    target.cbCard = (CheckBox) finder.castView(view, R.id.cb_card, "field 'cbCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
    target.ivCard = (ImageView) finder.castView(view, R.id.iv_card, "field 'ivCard'");
    view = (View) finder.findRequiredView(source, R.id.tv_bankpayment_title, "field 'tvBankpaymentTitle'");
    target.tvBankpaymentTitle = (TextView) finder.castView(view, R.id.tv_bankpayment_title, "field 'tvBankpaymentTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_whether_bankname_code, "field 'tvWhetherBanknameCode'");
    target.tvWhetherBanknameCode = (TextView) finder.castView(view, R.id.tv_whether_bankname_code, "field 'tvWhetherBanknameCode'");
    view = (View) finder.findRequiredView(source, R.id.iv_cardlist_icon, "field 'ivCardlistIcon'");
    target.ivCardlistIcon = (ImageView) finder.castView(view, R.id.iv_cardlist_icon, "field 'ivCardlistIcon'");
    // The card row forwards to the same onClick, where it opens the card picker rather than
    // selecting card payment directly.
    view = (View) finder.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onClick'");
    target.rlCard = (RelativeLayout) finder.castView(view, R.id.rl_card, "field 'rlCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button is the last view with a handler; its click is what starts a payment.
    view = (View) finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onClick'");
    target.tvPayment = (TextView) finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom bar only gets a field and no listener.
    view = (View) finder.findRequiredView(source, R.id.ll_bottom_opration, "field 'llBottomOpration'");
    target.llBottomOpration = (LinearLayout) finder.castView(view, R.id.ll_bottom_opration, "field 'llBottomOpration'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the target no longer references any view, so code that runs after
    // unbind gets null from every one of these fields.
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

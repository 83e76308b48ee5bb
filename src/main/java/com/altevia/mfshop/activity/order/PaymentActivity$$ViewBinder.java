/*
 * Binds the payment screen's seven views by id into the activity's fields. Clicks on the bill
 * date, agreement checkbox, agreement link and commit button all go to the activity's single
 * onViewClicked handler, which tells them apart by view id. unbind clears every field but leaves
 * the click listeners attached to the views.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, and
    // castView fails the same way if the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_down_pay, "field 'tvDownPay'");
    target.tvDownPay = finder.castView(view, R.id.tv_down_pay, "field 'tvDownPay'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tv_fee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tv_bill_date, "field 'tvBillDate' and method 'onViewClicked'");
    target.tvBillDate = finder.castView(view, R.id.tv_bill_date, "field 'tvBillDate'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still
    // pending, so a quick double tap runs onViewClicked once. The same wrapper is repeated for
    // each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_buy_agreement, "field 'cbInfoAgreement' and method 'onViewClicked'");
    target.cbInfoAgreement = finder.castView(view, R.id.cb_buy_agreement, "field 'cbInfoAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement_buy, "field 'tvAgreementBuy' and method 'onViewClicked'");
    target.tvAgreementBuy = finder.castView(view, R.id.tv_agreement_buy, "field 'tvAgreementBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTotal = null;
    target.tvDownPay = null;
    target.tvFee = null;
    target.tvBillDate = null;
    target.cbInfoAgreement = null;
    target.tvAgreementBuy = null;
    target.btnCommit = null;
  }
}

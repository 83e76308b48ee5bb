/*
 * Connects FullPaySuccessActivity's view fields to its layout and sends taps on the order-info row
 * to the activity's onClick. bind looks up each required view by id in source, casts it to the
 * field's type and assigns it. unbind clears the same five fields so the activity no longer holds
 * the views.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class FullPaySuccessActivity$$ViewBinder<T extends FullPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.tv_accrpt_name, "field 'tvAccrptName'");
    target.tvAccrptName = finder.castView(view, R.id.tv_accrpt_name, "field 'tvAccrptName'");
    view = finder.findRequiredView(source, R.id.tv_accrpt_tel, "field 'tvAccrptTel'");
    target.tvAccrptTel = finder.castView(view, R.id.tv_accrpt_tel, "field 'tvAccrptTel'");
    view = finder.findRequiredView(source, R.id.tv_accept_address, "field 'tvAcceptAddress'");
    target.tvAcceptAddress = finder.castView(view, R.id.tv_accept_address, "field 'tvAcceptAddress'");
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'rvGoods'");
    target.rvGoods = finder.castView(view, R.id.rv_goods, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.ll_pay_success_info, "field 'll_pay_success_info'");
    target.ll_pay_success_info = finder.castView(view, R.id.ll_pay_success_info, "field 'll_pay_success_info'");
    // The order-info row gets no field, only a debounced click listener, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_order_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvAccrptName = null;
    target.tvAccrptTel = null;
    target.tvAcceptAddress = null;
    target.rvGoods = null;
    target.ll_pay_success_info = null;
  }
}

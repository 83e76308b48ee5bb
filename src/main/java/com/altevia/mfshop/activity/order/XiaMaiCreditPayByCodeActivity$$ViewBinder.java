/*
 * Binds the pay-by-code screen's views to its activity. bind finds six views by id in the source,
 * casts them into the target's fields, and forwards clicks on the get-code button, the commit
 * button and the cannot-get-SMS text to the target's onClick; unbind sets those six fields back to
 * null.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class XiaMaiCreditPayByCodeActivity$$ViewBinder<T extends com.altevia.mfshop.activity.order.XiaMaiCreditPayByCodeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_vcode_title, "field 'tvVcodeTitle'");
    target.tvVcodeTitle = finder.castView(view, R.id.tv_vcode_title, "field 'tvVcodeTitle'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = finder.castView(view, R.id.et_vcode, "field 'etVcode'");
    view = finder.findRequiredView(source, R.id.btn_get_vcode, "field 'btnGetVcode' and method 'onClick'");
    target.btnGetVcode = finder.castView(view, R.id.btn_get_vcode, "field 'btnGetVcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_vcode, "field 'rlVcode'");
    target.rlVcode = finder.castView(view, R.id.rl_vcode, "field 'rlVcode'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click listener but no field, so unbind has nothing of it to clear and its
    // listener stays.
    view = finder.findRequiredView(source, R.id.tv_unable_getsms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are left on the views; only the fields are cleared.
    target.tvPay = null;
    target.tvVcodeTitle = null;
    target.etVcode = null;
    target.btnGetVcode = null;
    target.rlVcode = null;
    target.btnCommit = null;
  }
}

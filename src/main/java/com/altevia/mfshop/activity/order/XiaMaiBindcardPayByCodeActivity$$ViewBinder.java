/*
 * Finds the six views of the code-payment screen in the given source and stores them in the
 * activity. Taps on the get-code button, the commit button and the cannot-receive-SMS link are
 * forwarded to the activity's onClick; unbind clears the six fields.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;
import com.altevia.view.EditTextWithDel;

public class XiaMaiBindcardPayByCodeActivity$$ViewBinder<T extends XiaMaiBindcardPayByCodeActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvPay = finder.castView(finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'"), R.id.tv_pay, "field 'tvPay'");
    target.tvVcodeTitle = finder.castView(finder.findRequiredView(source, R.id.tv_vcode_title, "field 'tvVcodeTitle'"), R.id.tv_vcode_title, "field 'tvVcodeTitle'");
    target.etVcode = finder.castView(finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'"), R.id.et_vcode, "field 'etVcode'");
    view = finder.findRequiredView(source, R.id.btn_get_vcode, "field 'btnGetVcode' and method 'onClick'");
    target.btnGetVcode = finder.castView(view, R.id.btn_get_vcode, "field 'btnGetVcode'");
    // Each clickable view gets a DebouncingOnClickListener, which filters rapid repeat taps before
    // they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlVcode = finder.castView(finder.findRequiredView(source, R.id.rl_vcode, "field 'rlVcode'"), R.id.rl_vcode, "field 'rlVcode'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cannot-receive-SMS link is looked up only to attach its listener. No field holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_unable_getsms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvPay = null;
    target.tvVcodeTitle = null;
    target.etVcode = null;
    target.btnGetVcode = null;
    target.rlVcode = null;
    target.btnCommit = null;
  }
}

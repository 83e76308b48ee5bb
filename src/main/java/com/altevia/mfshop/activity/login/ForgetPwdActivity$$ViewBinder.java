/*
 * Connects the forgot-password screen's two input fields, its code field and its two buttons to
 * the activity's fields by view id, looking each view up in the given source. Clicks on the
 * get-code button and the next button go through debouncing listeners to the activity's single
 * onClick, which picks the action by view id. unbind clears the same five fields. Each lookup is
 * required, and its description string names the field or method being bound.
 */
package com.altevia.mfshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'et_vcode'");
    target.et_vcode = finder.castView(view, R.id.et_vcode, "field 'et_vcode'");
    // This one view is stored in the field and also given a click listener, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.btn_get_vcode, "field 'btn_get_vcode' and method 'onClick'");
    target.btn_get_vcode = finder.castView(view, R.id.btn_get_vcode, "field 'btn_get_vcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    // Both buttons call the same target.onClick, so any new action must also be handled in that
    // method's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.et_phone = null;
    target.et_pwd = null;
    target.et_vcode = null;
    target.btn_get_vcode = null;
    target.btn_next = null;
  }
}

/*
 * Builds the login screen's view bindings: each bound view is looked up by id in the source, cast
 * into a field of the LoginActivity target, and the four clickable views get a debounced listener
 * that forwards every click to target.onClick. unbind reverses only the field assignments.
 */
package com.altevia.mfshop.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id stops binding with an error naming the
   * quoted field or method. Field views are looked up before their listeners are attached.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view2;
    view2 = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view2, R.id.et_phone, "field 'et_phone'");
    view2 = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view2, R.id.et_pwd, "field 'et_pwd'");
    view2 = finder.findRequiredView(source, R.id.cb_30day_auto_login, "field 'mCheckBoxAutologin'");
    target.mCheckBoxAutologin = finder.castView(view2, R.id.cb_30day_auto_login, "field 'mCheckBoxAutologin'");
    // btn_login is both stored in mBtnLogin and wired to onClick, so one lookup serves both.
    view2 = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view2, R.id.btn_login, "field 'mBtnLogin'");
    view2.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view2 = finder.findRequiredView(source, R.id.tv_reg, "method 'onClick'");
    view2.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view2 = finder.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClick'");
    view2.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view2 = finder.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view2.setOnClickListener(
      new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears only the four field references; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.et_phone = null;
    target.et_pwd = null;
    target.mCheckBoxAutologin = null;
    target.mBtnLogin = null;
  }
}

/*
 * Wires RegisterActivity's views for ButterKnife. bind looks up each required view by id in
 * source, casts it into the matching target field, and gives the four clickable views a debouncing
 * listener that routes taps to target.OnClick. unbind sets the same eight fields back to null, so
 * the fields are usable only between bind and unbind.
 */
package com.altevia.mfshop.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class RegisterActivity$$ViewBinder<T extends com.altevia.mfshop.activity.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id here
    // must exist in the bound view hierarchy.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'et_vcode'");
    target.et_vcode = finder.castView(view, R.id.et_vcode, "field 'et_vcode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'OnClick'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches OnClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_miaofen_reg_protocol, "field 'tv_miaofen_reg_protocol' and method 'OnClick'");
    target.tv_miaofen_reg_protocol = finder.castView(view, R.id.tv_miaofen_reg_protocol, "field 'tv_miaofen_reg_protocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    // The checkbox only gets its field here; its change listener is attached by the activity
    // itself in initData.
    view = finder.findRequiredView(source, R.id.cb_agree_contract, "field 'cb_agree_contract'");
    target.cb_agree_contract = finder.castView(view, R.id.cb_agree_contract, "field 'cb_agree_contract'");
    view = finder.findRequiredView(source, R.id.btn_dynamic_getCode, "field 'btnDynamicGetCode' and method 'OnClick'");
    target.btnDynamicGetCode = finder.castView(view, R.id.btn_dynamic_getCode, "field 'btnDynamicGetCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_miaofen_info_protocol, "field 'tv_miaofen_info_protocol' and method 'OnClick'");
    target.tv_miaofen_info_protocol = finder.castView(view, R.id.tv_miaofen_info_protocol, "field 'tv_miaofen_info_protocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
  }

  /**
   * Nulls every field that bind assigned; the click listeners set on the views are left as they
   * are.
   */
  @Override
  public void unbind(T target) {
    target.et_phone = null;
    target.et_pwd = null;
    target.et_vcode = null;
    target.btn_next = null;
    target.tv_miaofen_reg_protocol = null;
    target.cb_agree_contract = null;
    target.btnDynamicGetCode = null;
    target.tv_miaofen_info_protocol = null;
  }
}

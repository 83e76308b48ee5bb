/*
 * Binds the identify-phone screen's views to the activity's fields and click handler. bind looks
 * up each required view by resource id and casts it into the matching field on the target. For the
 * password tip, the commit button and the agreement text, it also attaches a debouncing listener
 * that forwards to onViewClicked. unbind nulls all six fields, so the activity must not use them
 * after that.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class IdentifyPhoneActivity$$ViewBinder<T extends com.altevia.mfshop.activity.credit.IdentifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_sp_pwd, "field 'etSpPwd'");
    target.etSpPwd = finder.castView(view, R.id.et_sp_pwd, "field 'etSpPwd'");
    view = finder.findRequiredView(source, R.id.tv_tip_pwd, "field 'tvTipPwd' and method 'onViewClicked'");
    target.tvTipPwd = finder.castView(view, R.id.tv_tip_pwd, "field 'tvTipPwd'");
    // Debouncing ignores a click that arrives before the previous one has been handled, so a quick
    // double tap on commit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_info_agreement, "field 'cbInfoAgreement'");
    target.cbInfoAgreement = finder.castView(view, R.id.cb_info_agreement, "field 'cbInfoAgreement'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_agreement, "field 'tvPersonalInfoAgreement' and method 'onViewClicked'");
    target.tvPersonalInfoAgreement = finder.castView(view, R.id.tv_personal_info_agreement, "field 'tvPersonalInfoAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; after this the target holds no view references from this
    // binding.
    target.etPhone = null;
    target.etSpPwd = null;
    target.tvTipPwd = null;
    target.btnCommit = null;
    target.cbInfoAgreement = null;
    target.tvPersonalInfoAgreement = null;
  }
}

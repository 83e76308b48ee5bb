/*
 * Binds the credit form's views into the fields of a PrimaryCreditActivity and wires its tap
 * handling. bind looks up each view by id, casts it into the matching target field, and sends taps
 * on the marriage, education, agreement link, commit and password-tip views to the target's
 * onViewClicked. unbind clears the fields again, so the activity holds no view references after it
 * runs.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class PrimaryCreditActivity$$ViewBinder<T extends com.altevia.mfshop.activity.credit.PrimaryCreditActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if an id is absent from the layout. Each
   * looked-up view is cast into its field, so a layout view of another type fails here rather than
   * later.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'");
    target.etIdCard = finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
    view = finder.findRequiredView(source, R.id.tv_mar, "field 'tvMar' and method 'onViewClicked'");
    target.tvMar = finder.castView(view, R.id.tv_mar, "field 'tvMar'");
    // The debouncing listener drops a second tap that follows the first too quickly, so one quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'tvEdu' and method 'onViewClicked'");
    target.tvEdu = finder.castView(view, R.id.tv_edu, "field 'tvEdu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_sp_pwd, "field 'etSpPwd'");
    target.etSpPwd = finder.castView(view, R.id.et_sp_pwd, "field 'etSpPwd'");
    view = finder.findRequiredView(source, R.id.cb_info_agreement, "field 'cbInfoAgreement'");
    target.cbInfoAgreement = finder.castView(view, R.id.cb_info_agreement, "field 'cbInfoAgreement'");
    view = finder.findRequiredView(source, R.id.tv_personal_info_agreement, "field 'tvPersonalInfoAgreement' and method 'onViewClicked'");
    target.tvPersonalInfoAgreement = finder.castView(view, R.id.tv_personal_info_agreement, "field 'tvPersonalInfoAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_tip_pwd only gets a click listener and has no field, which is why unbind does not clear
    // it.
    view = finder.findRequiredView(source, R.id.tv_tip_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the nine fields bind assigned. Listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etName = null;
    target.etIdCard = null;
    target.tvMar = null;
    target.tvEdu = null;
    target.etPhone = null;
    target.etSpPwd = null;
    target.cbInfoAgreement = null;
    target.tvPersonalInfoAgreement = null;
    target.btnCommit = null;
  }
}

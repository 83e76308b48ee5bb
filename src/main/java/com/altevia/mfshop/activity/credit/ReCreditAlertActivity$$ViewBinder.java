/*
 * Connects the views of a ReCreditAlertActivity layout to its fields and its click handler. bind
 * looks up each required view by id on the source, casts it into the matching target field, and
 * routes clicks on the commit button and the agreement text to target.onClick through debouncing
 * listeners. unbind clears the same five fields so the target stops holding the views.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class ReCreditAlertActivity$$ViewBinder<T extends ReCreditAlertActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method this id feeds, so a missing view can be
    // reported against the right member.
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_detail, "field 'tvStatusDetail'");
    target.tvStatusDetail = finder.castView(view, R.id.tv_status_detail, "field 'tvStatusDetail'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    // The listener sits on the found view itself, so the view passed to onClick carries this id
    // and the target's switch picks the commit branch from it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // This view shares the same onClick as the commit button; only its id tells the two apart.
    view = finder.findRequiredView(source, R.id.tv_personal_info_agreement, "field 'tvPersonalInfoAgreement' and method 'onClick'");
    target.tvPersonalInfoAgreement = finder.castView(view, R.id.tv_personal_info_agreement, "field 'tvPersonalInfoAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The checkbox gets no click listener here; its state is watched by the activity itself.
    view = finder.findRequiredView(source, R.id.cb_info_agreement, "field 'cb_info_agreement'");
    target.cb_info_agreement = finder.castView(view, R.id.cb_info_agreement, "field 'cb_info_agreement'");
  }

  @Override public void unbind(T target) {
    target.ivStatus = null;
    target.tvStatusDetail = null;
    target.btn_commit = null;
    target.tvPersonalInfoAgreement = null;
    target.cb_info_agreement = null;
  }
}

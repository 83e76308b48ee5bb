/*
 * Wires the views of a RefuseReCreditActivity. bind looks up each required view in source by id,
 * casts it into the matching target field, and routes taps on the main button to onViewClicked.
 * unbind clears the same three fields.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class RefuseReCreditActivity$$ViewBinder<T extends RefuseReCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_detail, "field 'tvStatusDetail'");
    target.tvStatusDetail = finder.castView(view, R.id.tv_status_detail, "field 'tvStatusDetail'");
    // findRequiredView fails with this description if the layout has no btn_main, so that id must
    // exist.
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'onViewClicked'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    // The debouncing listener drops a tap that arrives before the main thread has handled the
    // previous one, so a burst of taps reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivStatus = null;
    target.tvStatusDetail = null;
    target.btnMain = null;
  }
}

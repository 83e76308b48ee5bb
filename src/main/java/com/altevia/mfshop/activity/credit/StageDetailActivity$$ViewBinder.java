/*
 * Binds the five views of a StageDetailActivity. bind looks up each required view in source by id
 * and casts it into the field of the same name, with no click listeners. unbind nulls those fields
 * again.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class StageDetailActivity$$ViewBinder<T extends StageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string only appears in the failure message when its id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_uncount_billdate, "field 'tv_uncount_billdate'");
    target.tv_uncount_billdate = finder.castView(view, R.id.tv_uncount_billdate, "field 'tv_uncount_billdate'");
    view = finder.findRequiredView(source, R.id.tv_uncount_bill, "field 'tv_uncount_bill'");
    target.tv_uncount_bill = finder.castView(view, R.id.tv_uncount_bill, "field 'tv_uncount_bill'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_stage_detail, "field 'll_stage_detail'");
    target.ll_stage_detail = finder.castView(view, R.id.ll_stage_detail, "field 'll_stage_detail'");
  }

  @Override public void unbind(T target) {
    target.tv_uncount_billdate = null;
    target.tv_uncount_bill = null;
    target.tab = null;
    target.vp = null;
    target.ll_stage_detail = null;
  }
}

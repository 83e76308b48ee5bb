/*
 * Wires the views of the introduction screen into the activity's fields on bind, and clears those
 * fields on unbind so the activity holds no view references afterwards.
 */
package com.altevia.mfshop.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class IntroduceActivity$$ViewBinder<T extends com.altevia.mfshop.activity.main.IntroduceActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so a layout without one of these ids makes binding fail, and
		// the quoted field name goes into that error.
		view = finder.findRequiredView(source, R.id.intr_viewpager, "field 'intrViewpager'");
		target.intrViewpager = finder.castView(view, R.id.intr_viewpager, "field 'intrViewpager'");
		view = finder.findRequiredView(source, R.id.intr_view1, "field 'intrView1'");
		// The dot views are plain View fields, so they need no cast step.
		target.intrView1 = view;
		view = finder.findRequiredView(source, R.id.intr_view2, "field 'intrView2'");
		target.intrView2 = view;
		view = finder.findRequiredView(source, R.id.intr_view3, "field 'intrView3'");
		target.intrView3 = view;
		view = finder.findRequiredView(source, R.id.intr_btn_close, "field 'intrBtnClose'");
		target.intrBtnClose = finder.castView(view, R.id.intr_btn_close, "field 'intrBtnClose'");
		view = finder.findRequiredView(source, R.id.cpv, "field 'cpv'");
		target.cpv = finder.castView(view, R.id.cpv, "field 'cpv'");
	}

	@Override public void unbind(T target) {
		target.intrViewpager = null;
		target.intrView1 = null;
		target.intrView2 = null;
		target.intrView3 = null;
		target.intrBtnClose = null;
		target.cpv = null;
	}
}

/*
 * Binds the invoice screen's views to the activity's fields and routes clicks to its onClick
 * handler. bind looks up each required view by id in the source, casts it into the matching field,
 * and gives the two checkboxes and the commit button a debouncing click listener that calls the
 * target's onClick. unbind nulls each field that bind set, so the views must be bound before the
 * activity touches them.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class FapiaoAdditionalSaveActivity$$ViewBinder<T extends FapiaoAdditionalSaveActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.etDw = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_dw, "field 'etDw'"), R.id.et_dw, "field 'etDw'");
		// The checkbox view is looked up once and used both for the field and for the listener;
		// the description names both uses, so an error for a missing view points at the field and
		// the handler together.
		View view = (View) finder.findRequiredView(source, R.id.cb_gr, "field 'cbGr' and method 'onClick'");
		target.cbGr = (CheckBox) finder.castView(view, R.id.cb_gr, "field 'cbGr'");
		// The debouncing listener drops a second click that arrives before the first one has been
		// handled, so a fast double tap triggers onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.cb_dw, "field 'cbDw' and method 'onClick'");
		target.cbDw = (CheckBox) finder.castView(view, R.id.cb_dw, "field 'cbDw'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.etMail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_mail, "field 'etMail'"), R.id.et_mail, "field 'etMail'");
		target.llTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
		target.etTax = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_tax, "field 'etTax'"), R.id.et_tax, "field 'etTax'");
		target.llTaxpayer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_taxpayer, "field 'llTaxpayer'"), R.id.ll_taxpayer, "field 'llTaxpayer'");
		// The commit button gets a listener but no field, which is why unbind has nothing to clear
		// for it.
		view = (View) finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// These are exactly the seven fields assigned in bind.
		target.etDw = null;
		target.cbGr = null;
		target.cbDw = null;
		target.etMail = null;
		target.llTitle = null;
		target.etTax = null;
		target.llTaxpayer = null;
	}
}

/*
 * Binds InvoiceActivity's seven view fields by id and attaches debounced click listeners that
 * forward taps on cbGr, cbDw and the commit button to the activity's onClick. Each required view
 * is looked up, cast to its field's type and assigned; unbind nulls the same seven fields. The
 * commit button gets a listener only, so there is no field to clear for it.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_dw, "field 'etDw'");
    target.etDw = finder.castView(view, R.id.et_dw, "field 'etDw'");
    // cbGr is both stored and wired to onClick; onClick relies on clicks from cbGr and cbDw to
    // keep the two boxes exclusive.
    view = finder.findRequiredView(source, R.id.cb_gr, "field 'cbGr' and method 'onClick'");
    target.cbGr = finder.castView(view, R.id.cb_gr, "field 'cbGr'");
    // DebouncingOnClickListener drops a repeated click that arrives before it re-enables itself,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_dw, "field 'cbDw' and method 'onClick'");
    target.cbDw = finder.castView(view, R.id.cb_dw, "field 'cbDw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_mail, "field 'etMail'");
    target.etMail = finder.castView(view, R.id.et_mail, "field 'etMail'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.et_tax, "field 'etTax'");
    target.etTax = finder.castView(view, R.id.et_tax, "field 'etTax'");
    view = finder.findRequiredView(source, R.id.ll_taxpayer, "field 'llTaxpayer'");
    target.llTaxpayer = finder.castView(view, R.id.ll_taxpayer, "field 'llTaxpayer'");
    // findRequiredView fails with the quoted description if any of these ids is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etDw = null;
    target.cbGr = null;
    target.cbDw = null;
    target.etMail = null;
    target.llTitle = null;
    target.etTax = null;
    target.llTaxpayer = null;
  }
}

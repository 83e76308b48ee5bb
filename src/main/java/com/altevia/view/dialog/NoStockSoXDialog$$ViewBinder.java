/*
 * Binds and releases the six view fields of a NoStockSoXDialog. bind looks up each view by id in
 * the source and casts it into the matching field of the target. unbind clears those same fields.
 * The dialog calls ButterKnife.bind(this) right after setContentView, so every lookup runs against
 * its inflated layout.
 */
package com.altevia.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class NoStockSoXDialog$$ViewBinder<T extends NoStockSoXDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, using the given field description, when an id is absent from the
   * layout, so the dialog layout must keep all six ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This id comes from the imported R class; the other ids name
    // com.altevia.mfshop.R in full.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.altevia.mfshop.R.id.rv_no_stock, "field 'rvNoStock'");
    target.rvNoStock = finder.castView(view, com.altevia.mfshop.R.id.rv_no_stock, "field 'rvNoStock'");
    view = finder.findRequiredView(source, com.altevia.mfshop.R.id.tv_back, "field 'tvBackShopcart'");
    target.tvBackShopcart = finder.castView(view, com.altevia.mfshop.R.id.tv_back, "field 'tvBackShopcart'");
    view = finder.findRequiredView(source, com.altevia.mfshop.R.id.tv_remove_no_stock, "field 'tvRemoveNoStock'");
    target.tvRemoveNoStock = finder.castView(view, com.altevia.mfshop.R.id.tv_remove_no_stock, "field 'tvRemoveNoStock'");
    view = finder.findRequiredView(source, com.altevia.mfshop.R.id.tv_change_address, "field 'tv_change_address'");
    target.tv_change_address = finder.castView(view, com.altevia.mfshop.R.id.tv_change_address, "field 'tv_change_address'");
    view = finder.findRequiredView(source, com.altevia.mfshop.R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, com.altevia.mfshop.R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * After this runs, every bound field on the dialog is null, so code that touches those views
   * must not run after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.rvNoStock = null;
    target.tvBackShopcart = null;
    target.tvRemoveNoStock = null;
    target.tv_change_address = null;
    target.llBottom = null;
  }
}

/*
 * Connects the fragment's lv field to its layout: bind looks up the required list view and casts
 * it, and unbind clears the reference again.
 */
package com.altevia.mfshop.fragment.kpl;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class PaybackPlanListFragment$$ViewBinder<T extends com.altevia.mfshop.fragment.kpl.PaybackPlanListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}

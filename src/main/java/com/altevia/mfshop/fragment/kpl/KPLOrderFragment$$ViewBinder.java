/*
 * Binds the RecyclerView with id rv_common_list into KPLOrderFragment.rvList through ButterKnife's
 * Finder, which fails when the id is missing, and unbind clears that field to null again.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class KPLOrderFragment$$ViewBinder<T extends KPLOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_common_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_common_list, "field 'rvList'");
  }

  @Override public void unbind(T target) {
    target.rvList = null;
  }
}

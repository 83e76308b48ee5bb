/*
 * Binds the fragment's rv_consumptions field to the RecyclerView with id rv_consumptions, cast to
 * the field's type, and unbind clears the field. If the layout lacks that id, findRequiredView
 * fails with the field named in its message.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class ConsumptionListFragment$$ViewBinder<T extends ConsumptionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_consumptions, "field 'rv_consumptions'");
    target.rv_consumptions = finder.castView(view, R.id.rv_consumptions, "field 'rv_consumptions'");
  }

  @Override public void unbind(T target) {
    target.rv_consumptions = null;
  }
}

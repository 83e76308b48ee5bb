/*
 * Binds rv to the RecyclerView with id rv and clears it on unbind; the fragment calls
 * ButterKnife.bind and unbind around its view's lifetime.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class GoodRecommendChildFragment$$ViewBinder<T extends GoodRecommendChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}

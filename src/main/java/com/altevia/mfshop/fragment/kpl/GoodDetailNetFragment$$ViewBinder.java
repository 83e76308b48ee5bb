/*
 * Binds wvGood to the view with id wv_good, cast to MiaofenWebView, and clears it on unbind; if
 * that id is missing, findRequiredView fails with the field named.
 */
package com.altevia.mfshop.fragment.kpl;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;
import com.altevia.view.MiaofenWebView;

public class GoodDetailNetFragment$$ViewBinder<T extends GoodDetailNetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_good, "field 'wvGood'");
    target.wvGood = finder.castView(view, R.id.wv_good, "field 'wvGood'");
  }

  @Override public void unbind(T target) {
    target.wvGood = null;
  }
}

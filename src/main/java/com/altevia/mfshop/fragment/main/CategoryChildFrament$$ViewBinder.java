/*
 * ButterKnife binder for CategoryChildFrament: bind finds the required R.id.ll_container view in
 * the source, fails if it is absent, and stores it cast into ll_container; unbind clears that
 * field again.
 */
package com.altevia.mfshop.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class CategoryChildFrament$$ViewBinder<T extends CategoryChildFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override
  public void unbind(T target) {
    target.ll_container = null;
  }
}

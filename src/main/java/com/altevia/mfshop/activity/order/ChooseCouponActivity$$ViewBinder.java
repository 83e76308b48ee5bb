/*
 * Binds the layout views tab and vp into ChooseCouponActivity's matching fields, and clears them
 * again on unbind.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class ChooseCouponActivity$$ViewBinder<T extends com.altevia.mfshop.activity.order.ChooseCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.vp = null;
  }
}

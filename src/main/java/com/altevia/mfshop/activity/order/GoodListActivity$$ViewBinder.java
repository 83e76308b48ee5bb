/*
 * Binds GoodListActivity's single RecyclerView field to rv_good_list, failing with the quoted
 * description if that view is missing, and clears it again in unbind.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class GoodListActivity$$ViewBinder<T extends GoodListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_good_list, "field 'rvGoodList'");
    target.rvGoodList = finder.castView(view, R.id.rv_good_list, "field 'rvGoodList'");
  }

  @Override public void unbind(T target) {
    target.rvGoodList = null;
  }
}

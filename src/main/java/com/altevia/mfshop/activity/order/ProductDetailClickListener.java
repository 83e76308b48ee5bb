/*
 * Click listener that sends every click, with the clicked view, to handleClick on the
 * ProductDetailActivity given to create.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

final class ProductDetailClickListener implements View.OnClickListener {
  private final ProductDetailActivity activity;

  private ProductDetailClickListener(ProductDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ProductDetailActivity activity) {
    return new ProductDetailClickListener(activity);
  }

  @Override public void onClick(View view) {
    // One shared handler receives every view, so the activity must branch on the view it is given.
    activity.handleClick(view);
  }
}

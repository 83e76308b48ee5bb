/*
 * Fills ProductMoreRecommendActivity's likeProductRc and swipeLayout fields from views looked up
 * by id in source, and clears both in unbind; the quoted field names only label the error raised
 * when a required view is missing.
 */
package com.altevia.mfshop.activity.kpl;

import android.view.View;

import com.altevia.mfshop.R;

public class ProductMoreRecommendActivity$$ViewBinder<T extends com.altevia.mfshop.activity.kpl.ProductMoreRecommendActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.like_product_rc, "field 'likeProductRc'");
    target.likeProductRc = finder.castView(view, R.id.like_product_rc, "field 'likeProductRc'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.likeProductRc = null;
    target.swipeLayout = null;
  }
}

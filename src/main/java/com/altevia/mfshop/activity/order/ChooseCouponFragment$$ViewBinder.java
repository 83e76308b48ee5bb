/*
 * Binds the list, empty view, empty-message text, OK button and swipe layout into
 * ChooseCouponFragment, and routes OK clicks to its onClick.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class ChooseCouponFragment$$ViewBinder<T extends com.altevia.mfshop.activity.order.ChooseCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'");
    target.tv_empty_text = finder.castView(view, R.id.tv_empty_text, "field 'tv_empty_text'");
    // The quoted text names both the field and the click handler, so a missing btn_ok reports
    // both.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
  }

  /**
   * Only the fields are cleared; the click listener stays set on the button view.
   */
  @Override
  public void unbind(T target) {
    target.rv_list = null;
    target.ll_empty_view = null;
    target.tv_empty_text = null;
    target.btnOk = null;
    target.swipeLayout = null;
  }
}

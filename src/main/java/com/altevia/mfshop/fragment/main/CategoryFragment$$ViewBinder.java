/*
 * ButterKnife binder for CategoryFragment. bind stores lv_category, et_search,
 * ll_container_category and fragment_loading_view, and attaches DebouncingOnClickListeners to
 * et_search and rl_search that both call target.onClick. unbind only nulls the four fields, so
 * click listeners stay on their views.
 */
package com.altevia.mfshop.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_category, "field 'lv_category'");
    target.lv_category = finder.castView(view, R.id.lv_category, "field 'lv_category'");
    // et_search is both a stored field and a click target, so the same found view is cast and
    // given a listener.
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container_category, "field 'll_container_category'");
    target.ll_container_category = finder.castView(view, R.id.ll_container_category, "field 'll_container_category'");
    view = finder.findRequiredView(source, R.id.fragment_loading_view, "field 'fragment_loading_view'");
    // Stored as a plain View, so no cast is needed.
    target.fragment_loading_view = view;
    // rl_search has no field; the view is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv_category = null;
    target.et_search = null;
    target.ll_container_category = null;
    target.fragment_loading_view = null;
  }
}

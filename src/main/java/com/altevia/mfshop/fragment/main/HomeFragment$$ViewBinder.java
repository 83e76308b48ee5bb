/*
 * Wires HomeFragment's views for ButterKnife. bind looks up the tab bar and the pager by id and
 * stores them in the target's fields, and makes both the search row and the search field call the
 * target's onClick. unbind clears the two fields.
 */
package com.altevia.mfshop.fragment.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when an id is absent from source, so the
    // layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp_mf_shopping, "field 'VpMfShopping'");
    target.VpMfShopping = finder.castView(view, R.id.vp_mf_shopping, "field 'VpMfShopping'");
    view = finder.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap opens the search
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tab = null;
    target.VpMfShopping = null;
  }
}

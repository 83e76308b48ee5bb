/*
 * Binds the four indicator views as plain Views and binds vp cast to ViewPager. Clicks on
 * tv_recommend_more are routed to target.onClick. unbind clears the five fields but leaves the
 * click listener on its view.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class GoodRecommendFragment$$ViewBinder<T extends GoodRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_view1, "field 'indicatorView1'");
    target.indicatorView1 = view;
    view = finder.findRequiredView(source, R.id.indicator_view2, "field 'indicatorView2'");
    target.indicatorView2 = view;
    view = finder.findRequiredView(source, R.id.indicator_view3, "field 'indicatorView3'");
    target.indicatorView3 = view;
    view = finder.findRequiredView(source, R.id.indicator_view4, "field 'indicatorView4'");
    target.indicatorView4 = view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tv_recommend_more, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the previous click, so rapid repeat taps collapse into one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.indicatorView1 = null;
    target.indicatorView2 = null;
    target.indicatorView3 = null;
    target.indicatorView4 = null;
    target.vp = null;
  }
}

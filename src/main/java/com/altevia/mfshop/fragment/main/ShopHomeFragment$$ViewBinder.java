/*
 * Binds the home fragment's layout views into its fields and sends clicks on three of them to its
 * onClick, then clears the same fields again. bind looks up each resource id with
 * findRequiredView, which fails with the given description when the id is missing from the layout,
 * and castView converts the view to the field's type. unbind nulls the ten fields that bind
 * filled, so bind must run before any of them is read.
 */
package com.altevia.mfshop.fragment.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;
import com.altevia.view.EditTextWithDel;
import com.altevia.view.StatusBarLayout;

public class ShopHomeFragment$$ViewBinder<T extends ShopHomeFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The local variable view is reused for every lookup, so each setOnClickListener must come
   * straight after the findRequiredView of its own id; moving one would attach the listener to a
   * different view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rc_home, "field 'rcHome'");
    target.rcHome = finder.castView(view, R.id.rc_home, "field 'rcHome'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // Clicks on et_search, rl_search and back_to_top reach onClick through
    // DebouncingOnClickListener, which drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_search and et_search share one handler, and ShopHomeFragment.onClick sends both to the
    // same search screen.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv, "field 'iv_title'");
    target.iv_title = finder.castView(view, R.id.title_iv, "field 'iv_title'");
    view = finder.findRequiredView(source, R.id.title_statusBar, "field 'statusBarLayout'");
    target.statusBarLayout = finder.castView(view, R.id.title_statusBar, "field 'statusBarLayout'");
    view = finder.findRequiredView(source, R.id.xiamai_logo, "field 'logoImage'");
    target.logoImage = finder.castView(view, R.id.xiamai_logo, "field 'logoImage'");
    view = finder.findRequiredView(source, R.id.back_to_top, "field 'backToTop' and method 'onClick'");
    target.backToTop = finder.castView(view, R.id.back_to_top, "field 'backToTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.swiperefersh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefersh, "field 'swipeRefreshLayout'");
    // mLoadingView is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.homefragment_loading_view, "field 'mLoadingView'");
    target.mLoadingView = view;
  }

  /**
   * Clears every field that bind set, so the fragment holds no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.rcHome = null;
    target.titleLayout = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.iv_title = null;
    target.statusBarLayout = null;
    target.logoImage = null;
    target.backToTop = null;
    target.swipeRefreshLayout = null;
    target.mLoadingView = null;
  }
}

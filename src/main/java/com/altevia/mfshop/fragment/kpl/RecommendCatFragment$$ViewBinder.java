/*
 * Binds the recommendation fragment's views by resource id and wires its clicks: bind looks up
 * each required view, casts it into the matching field and attaches debounced listeners that
 * forward to the fragment's onClick, while unbind clears the fields again. bind has to run after
 * the layout is inflated, because a required view that is absent makes the finder fail, and the
 * fields are null again after unbind.
 */
package com.altevia.mfshop.fragment.kpl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.altevia.mfshop.R;
import com.altevia.view.ScrollViewForRecyclerView;

public class RecommendCatFragment$$ViewBinder<T extends RecommendCatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    // The description names both the field and the click method, so a lookup failure here reports
    // that this view serves both purposes.
    view = finder.findRequiredView(source, R.id.ll_top_iv, "field 'll_top_iv' and method 'onClick'");
    target.ll_top_iv = finder.castView(view, R.id.ll_top_iv, "field 'll_top_iv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener suppresses rapid repeat clicks, so quick taps reach
      // target.onClick only once.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.rl_icon, "field 'rl_icon'");
    target.rl_icon = finder.castView(view, R.id.rl_icon, "field 'rl_icon'");
    view = finder.findRequiredView(source, R.id.load_more_loading_view, "field 'load_more_loading_view'");
    target.load_more_loading_view = finder.castView(view, R.id.load_more_loading_view, "field 'load_more_loading_view'");
    view = finder.findRequiredView(source, R.id.load_more_load_end_view, "field 'load_more_load_end_view'");
    target.load_more_load_end_view = finder.castView(view, R.id.load_more_load_end_view, "field 'load_more_load_end_view'");
    view = finder.findRequiredView(source, R.id.tv_load_end, "field 'tv_load_end'");
    target.tv_load_end = finder.castView(view, R.id.tv_load_end, "field 'tv_load_end'");
    // homefragment_loading_view is kept as a plain View, so it is stored directly without a
    // castView call.
    view = finder.findRequiredView(source, R.id.homefragment_loading_view, "field 'homefragment_loading_view'");
    target.homefragment_loading_view = view;
    // rl_search and et_search only get click listeners and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are reset here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.sv = null;
    target.ll_top_iv = null;
    target.ll_container = null;
    target.rl_icon = null;
    target.load_more_loading_view = null;
    target.load_more_load_end_view = null;
    target.tv_load_end = null;
    target.homefragment_loading_view = null;
  }
}

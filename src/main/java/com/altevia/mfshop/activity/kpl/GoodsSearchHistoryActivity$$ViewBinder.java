/*
 * Binds GoodsSearchHistoryActivity's ten view fields to views looked up by id in the given source,
 * and clears them again. bind looks up each id, casts the view into the matching target field, and
 * for the search icon and the cancel text it also installs a click listener that forwards to
 * target.onClick. unbind sets every field back to null so the activity stops holding the views.
 */
package com.altevia.mfshop.activity.kpl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;
import com.altevia.view.ListViewForScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsSearchHistoryActivity$$ViewBinder<T extends GoodsSearchHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in source, so a layout missing any of these
    // views stops binding at that point; the quoted string names the field in the resulting error
    // message.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tv_clear_history'");
    target.tv_clear_history = finder.castView(view, R.id.tv_clear_history, "field 'tv_clear_history'");
    view = finder.findRequiredView(source, R.id.tfl_search, "field 'tfl_search'");
    target.tfl_search = finder.castView(view, R.id.tfl_search, "field 'tfl_search'");
    view = finder.findRequiredView(source, R.id.rl_clear_search_history, "field 'rl_clear_search_history'");
    target.rl_clear_search_history = finder.castView(view, R.id.rl_clear_search_history, "field 'rl_clear_search_history'");
    view = finder.findRequiredView(source, R.id.rl_search_history, "field 'rl_search_history'");
    target.rl_search_history = finder.castView(view, R.id.rl_search_history, "field 'rl_search_history'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // Cancel shares the same onClick as the search icon; onClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_hotsearch, "field 'll_hotsearch'");
    target.ll_hotsearch = finder.castView(view, R.id.ll_hotsearch, "field 'll_hotsearch'");
  }

  /**
   * unbind only clears the fields; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.sv = null;
    target.et_search = null;
    target.iv_search = null;
    target.listView = null;
    target.tv_clear_history = null;
    target.tfl_search = null;
    target.rl_clear_search_history = null;
    target.rl_search_history = null;
    target.tv_cancel = null;
    target.ll_hotsearch = null;
  }
}

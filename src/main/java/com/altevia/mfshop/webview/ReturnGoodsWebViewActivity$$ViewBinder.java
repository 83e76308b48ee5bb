/*
 * ButterKnife binder for ReturnGoodsWebViewActivity. bind stores the title bar's right image in
 * mTitleRight and makes the left title view call onClick, which finishes the activity. unbind
 * clears only mTitleRight.
 */
package com.altevia.mfshop.webview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class ReturnGoodsWebViewActivity$$ViewBinder<T extends ReturnGoodsWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'mTitleRight'");
    target.mTitleRight = finder.castView(view, R.id.title_right, "field 'mTitleRight'");
    // Debounced, so rapid repeat taps trigger a single finish.
    view = finder.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleRight = null;
  }
}

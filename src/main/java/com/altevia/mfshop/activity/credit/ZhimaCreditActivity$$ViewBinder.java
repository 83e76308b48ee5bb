/*
 * Finds the required WebView zhima_webview in bind(), failing if the layout lacks it, stores it in
 * zhimaWebview, and clears that field in unbind().
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class ZhimaCreditActivity$$ViewBinder<T extends com.altevia.mfshop.activity.credit.ZhimaCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhima_webview, "field 'zhimaWebview'");
    target.zhimaWebview = finder.castView(view, R.id.zhima_webview, "field 'zhimaWebview'");
  }

  @Override public void unbind(T target) {
    target.zhimaWebview = null;
  }
}

/*
 * Binds the payment-result screen's eight views into PayResultActivity fields. bind finds each
 * required view by id and casts it into its field. It gives each of the three buttons a debouncing
 * listener that forwards to onViewClicked, which then branches on the clicked view's id. unbind
 * nulls all eight fields.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_title, "field 'tvStatusTitle'");
    target.tvStatusTitle = finder.castView(view, R.id.tv_status_title, "field 'tvStatusTitle'");
    view = finder.findRequiredView(source, R.id.tv_status_detail, "field 'tvStatusDetail'");
    target.tvStatusDetail = finder.castView(view, R.id.tv_status_detail, "field 'tvStatusDetail'");
    // The three buttons share one handler, so onViewClicked must switch on view.getId() to tell
    // them apart.
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'onViewClicked'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not navigate
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_func1, "field 'btnFunc1' and method 'onViewClicked'");
    target.btnFunc1 = finder.castView(view, R.id.btn_func1, "field 'btnFunc1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_func2, "field 'btnFunc2' and method 'onViewClicked'");
    target.btnFunc2 = finder.castView(view, R.id.btn_func2, "field 'btnFunc2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
    view = finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundTip'");
    target.tvRefundTip = finder.castView(view, R.id.tv_refund_tip, "field 'tvRefundTip'");
  }

  /**
   * Nulls the same eight fields bind assigned; listeners on the button views are left in place.
   */
  @Override public void unbind(T target) {
    target.ivStatus = null;
    target.tvStatusTitle = null;
    target.tvStatusDetail = null;
    target.btnMain = null;
    target.btnFunc1 = null;
    target.btnFunc2 = null;
    target.llSelect = null;
    target.tvRefundTip = null;
  }
}

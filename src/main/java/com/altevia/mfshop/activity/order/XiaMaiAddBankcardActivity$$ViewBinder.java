/*
 * Finds the add-card screen's three views in the given source and stores them in the activity's
 * fields. Taps on the supported-card link and the next button go to the activity's single onClick,
 * and unbind clears the fields again.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class XiaMaiAddBankcardActivity$$ViewBinder<T extends XiaMaiAddBankcardActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etCardNo = finder.castView(finder.findRequiredView(source, R.id.et_card_no, "field 'etCardNo'"), R.id.et_card_no, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.tv_support_cardlist, "field 'tvSupportCardlist' and method 'onClick'");
    target.tvSupportCardlist = finder.castView(view, R.id.tv_support_cardlist, "field 'tvSupportCardlist'");
    // DebouncingOnClickListener filters rapid repeat taps before they reach onClick, so a quick
    // double tap on the link or the button is forwarded once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same three fields that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etCardNo = null;
    target.tvSupportCardlist = null;
    target.btnNext = null;
  }
}

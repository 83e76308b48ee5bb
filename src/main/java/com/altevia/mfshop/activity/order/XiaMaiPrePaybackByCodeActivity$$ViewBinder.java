/*
 * Generated ButterKnife binder for the pay-by-code screen: bind looks up each view in the source
 * and stores it in the target's field. It sends clicks on the get-code button, the commit button
 * and the can't-get-SMS text to the target's single onClick, which tells them apart by view id.
 * bind must run before these fields are read, and unbind clears them so the activity no longer
 * holds its views.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class XiaMaiPrePaybackByCodeActivity$$ViewBinder<T extends XiaMaiPrePaybackByCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvPay = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'"), R.id.tv_pay, "field 'tvPay'");
    target.tvVcodeTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_vcode_title, "field 'tvVcodeTitle'"), R.id.tv_vcode_title, "field 'tvVcodeTitle'");
    target.etVcode = finder.castView((View) finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'"), R.id.et_vcode, "field 'etVcode'");
    View view;
    // One lookup serves both the field and the click listener. findRequiredView fails with the
    // quoted description if the id is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.btn_get_vcode, "field 'btnGetVcode' and method 'onClick'");
    target.btnGetVcode = finder.castView(view, R.id.btn_get_vcode, "field 'btnGetVcode'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing one on
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlVcode = finder.castView((View) finder.findRequiredView(source, R.id.rl_vcode, "field 'rlVcode'"), R.id.rl_vcode, "field 'rlVcode'");
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view is wired only for clicks and has no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_unable_getsms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvPay = null;
    target.tvVcodeTitle = null;
    target.etVcode = null;
    target.btnGetVcode = null;
    target.rlVcode = null;
    target.btnCommit = null;
  }
}

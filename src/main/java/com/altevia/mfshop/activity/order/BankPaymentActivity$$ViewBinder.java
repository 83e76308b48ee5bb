/*
 * Binds BankPaymentActivity's view fields to views in its layout and sends clicks on the commit
 * button, the no-bank row and the back icon to its onViewClicked handler. bind must run before the
 * activity touches those fields. unbind clears them so the activity no longer holds the views.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class BankPaymentActivity$$ViewBinder<T extends BankPaymentActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each lookup goes through findRequiredView, so a layout without one of these ids fails at
    // binding instead of leaving the field null. castView checks the found view against the
    // field's type.
    target.tvPay = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'"), R.id.tv_pay, "field 'tvPay'"));
    target.ivBank = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'"), R.id.iv_bank, "field 'ivBank'"));
    target.tvBankName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'"));
    target.llNoBank = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_no_bank, "field 'llNoBank'"), R.id.ll_no_bank, "field 'llNoBank'"));
    target.rlPay = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay'"), R.id.rl_pay, "field 'rlPay'"));
    // The commit button is looked up once because it serves both as the btnCommit field and as a
    // click source.
    View view = (View)finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = ((Button)finder.castView(view, R.id.btn_commit, "field 'btnCommit'"));
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // fast double tap is handled as a single click.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.rl_no_bank, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls the same six fields that bind set. The click listeners on the three views are not
   * removed here.
   */
  @Override
  public void unbind(T target)
  {
    target.tvPay = null;
    target.ivBank = null;
    target.tvBankName = null;
    target.llNoBank = null;
    target.rlPay = null;
    target.btnCommit = null;
  }
}

/*
 * Click listener that sends every click, with its view, to handleClick on the
 * XiaMaiCreditPaymentActivity given to create.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

final class XiaMaiCreditPaymentClickListener implements View.OnClickListener {
  private final XiaMaiCreditPaymentActivity activity;

  private XiaMaiCreditPaymentClickListener(XiaMaiCreditPaymentActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(XiaMaiCreditPaymentActivity activity) {
    return new XiaMaiCreditPaymentClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.handleClick(view);
  }
}

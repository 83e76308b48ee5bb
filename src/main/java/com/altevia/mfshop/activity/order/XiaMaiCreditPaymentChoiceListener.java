/*
 * Choice listener for a CommonNormalDialog that binds an XiaMaiCreditPaymentActivity, that dialog
 * and an options array at creation. On confirm it passes all three, plus the clicked view, to the
 * activity's static handleChoice.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import com.altevia.view.dialog.CommonNormalDialog;

final class XiaMaiCreditPaymentChoiceListener implements CommonNormalDialog.onChoiceListener {
  private final XiaMaiCreditPaymentActivity activity;

  private final CommonNormalDialog dialog;

  /**
   * Stored as passed in, so later changes to the caller's array are seen when confirm fires.
   */
  private final String[] options;

  private XiaMaiCreditPaymentChoiceListener(XiaMaiCreditPaymentActivity activity, CommonNormalDialog dialog,
      String[] options) {
    this.activity = activity;
    this.dialog = dialog;
    this.options = options;
  }

  public static CommonNormalDialog.onChoiceListener create(XiaMaiCreditPaymentActivity activity,
      CommonNormalDialog dialog, String[] options) {
    return new XiaMaiCreditPaymentChoiceListener(activity, dialog, options);
  }

  @Override public void onConfirm(View view) {
    // Static call with the activity passed explicitly; handleChoice gets the same dialog and
    // options that were bound in create.
    XiaMaiCreditPaymentActivity.handleChoice(activity, dialog, options, view);
  }
}

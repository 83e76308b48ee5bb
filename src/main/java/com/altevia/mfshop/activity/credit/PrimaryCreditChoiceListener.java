/*
 * Confirm handler for a CommonNormalDialog that holds one PrimaryCreditActivity and sends it, with
 * the view given to onConfirm, to access$11000; PrimaryCreditConfirmListener has the same shape
 * but calls access$11500.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.CommonNormalDialog;

final class PrimaryCreditChoiceListener implements CommonNormalDialog.onChoiceListener {
  private final PrimaryCreditActivity activity;

  private PrimaryCreditChoiceListener(PrimaryCreditActivity activity) {
    this.activity = activity;
  }

  public static CommonNormalDialog.onChoiceListener of(PrimaryCreditActivity activity) {
    return new PrimaryCreditChoiceListener(activity);
  }

  @Override
  public void onConfirm(View view) {
    PrimaryCreditActivity.access$11000(activity, view);
  }
}

/*
 * Confirm handler for a CommonNormalDialog bound to one PrimaryCreditActivity; onConfirm passes
 * the activity and the view to access$11500, the only difference from PrimaryCreditChoiceListener
 * being which static method it calls.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.CommonNormalDialog;

final class PrimaryCreditConfirmListener implements CommonNormalDialog.onChoiceListener {
  private final PrimaryCreditActivity activity;

  private PrimaryCreditConfirmListener(PrimaryCreditActivity activity) {
    this.activity = activity;
  }

  public static CommonNormalDialog.onChoiceListener of(PrimaryCreditActivity activity) {
    return new PrimaryCreditConfirmListener(activity);
  }

  @Override
  public void onConfirm(View view) {
    PrimaryCreditActivity.access$11500(activity, view);
  }
}

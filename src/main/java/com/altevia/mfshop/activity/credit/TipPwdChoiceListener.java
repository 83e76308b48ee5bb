package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.TipPwdDialog;

/**
 * Holds only the dialog, not the activity. Confirm dismisses that dialog, as PrimaryCreditActivity's
 * service-password tip does.
 */
final class TipPwdChoiceListener implements TipPwdDialog.onChoiceListener {
  private final TipPwdDialog dialog;

  private TipPwdChoiceListener(TipPwdDialog dialog) {
    this.dialog = dialog;
  }

  public static TipPwdDialog.onChoiceListener of(TipPwdDialog dialog) {
    return new TipPwdChoiceListener(dialog);
  }

  @Override
  public void onConfirm(View view) {
    dialog.dismiss();
  }
}

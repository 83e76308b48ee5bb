package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.TipPwdDialog;

/**
 * Holds only the dialog, not the activity. It calls the static PrimaryCreditActivity.access$11400
 * with that dialog and the view.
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
    PrimaryCreditActivity.access$11400(dialog, view);
  }
}

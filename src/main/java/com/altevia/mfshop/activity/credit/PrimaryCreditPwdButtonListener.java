/*
 * Button listener for a PwdInputDialog that captures a PrimaryCreditActivity$4 instance and a
 * parameter map through of(); each click passes both, plus the clicked view, to
 * PrimaryCreditActivity$4.access$3900.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.PwdInputDialog;

import java.util.HashMap;

final class PrimaryCreditPwdButtonListener implements PwdInputDialog.onClickButtonListener {
  private final PrimaryCreditActivity$4 activity;

  /**
   * A raw HashMap held by reference, so entries the caller changes after of() are what access$3900
   * receives.
   */
  private final HashMap params;

  private PrimaryCreditPwdButtonListener(PrimaryCreditActivity$4 activity, HashMap params) {
    this.activity = activity;
    this.params = params;
  }

  public static PwdInputDialog.onClickButtonListener of(PrimaryCreditActivity$4 activity,
      HashMap params) {
    return new PrimaryCreditPwdButtonListener(activity, params);
  }

  @Override
  public void onClick(View view) {
    PrimaryCreditActivity$4.access$3900(activity, params, view);
  }
}

/*
 * Receives the completed password from a PwdInputDialog and forwards it, with the
 * PrimaryCreditActivity$4 instance given to of(), to PrimaryCreditActivity$4.access$3700.
 */
package com.altevia.mfshop.activity.credit;

import com.altevia.view.dialog.PwdInputDialog;

final class PrimaryCreditPwdListener implements PwdInputDialog.onPwdCompleteListener {
  private final PrimaryCreditActivity$4 activity;

  private PrimaryCreditPwdListener(PrimaryCreditActivity$4 activity) {
    this.activity = activity;
  }

  public static PwdInputDialog.onPwdCompleteListener of(PrimaryCreditActivity$4 activity) {
    return new PrimaryCreditPwdListener(activity);
  }

  @Override
  public void onPwdComplete(String password) {
    PrimaryCreditActivity$4.access$3700(activity, password);
  }
}

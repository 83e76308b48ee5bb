/*
 * Passes a dialog's negative-button click to LaunchActivity: each click sends the dialog and the
 * clicked button code straight to onAlertNegative. Instances come only from create.
 */
package com.altevia.mfshop.activity.main;

import android.content.DialogInterface;

final class LaunchDialogNegativeListener implements DialogInterface.OnClickListener {
  private final LaunchActivity activity;

  private LaunchDialogNegativeListener(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onAlertNegative(dialog, which);
  }

  public static DialogInterface.OnClickListener create(LaunchActivity activity) {
    return new LaunchDialogNegativeListener(activity);
  }
}

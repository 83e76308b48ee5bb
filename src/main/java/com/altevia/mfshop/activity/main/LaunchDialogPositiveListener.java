/*
 * Passes a dialog's positive-button click to LaunchActivity: each click sends the dialog and the
 * clicked button code straight to onAlertPositive. Instances come only from create.
 */
package com.altevia.mfshop.activity.main;

import android.content.DialogInterface;

final class LaunchDialogPositiveListener implements DialogInterface.OnClickListener {
  private final LaunchActivity activity;

  private LaunchDialogPositiveListener(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onAlertPositive(dialog, which);
  }

  public static DialogInterface.OnClickListener create(LaunchActivity activity) {
    return new LaunchDialogPositiveListener(activity);
  }
}

/*
 * Passes a dialog's neutral-button click to LaunchActivity: each click sends the dialog and the
 * clicked button code straight to onAlertNeutral. Instances come only from create.
 */
package com.altevia.mfshop.activity.main;

import android.content.DialogInterface;

final class LaunchDialogNeutralListener implements DialogInterface.OnClickListener {
  private final LaunchActivity activity;

  private LaunchDialogNeutralListener(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onAlertNeutral(dialog, which);
  }

  public static DialogInterface.OnClickListener create(LaunchActivity activity) {
    return new LaunchDialogNeutralListener(activity);
  }
}

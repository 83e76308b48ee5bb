package com.altevia.mfshop.activity.credit;

import android.content.DialogInterface;

/**
 * A stateless singleton that keeps no activity reference, so one instance serves every dialog. It
 * dismisses the dialog (PrimaryCreditActivity's settings-dialog 取消 button).
 */
final class PrimaryCreditDialogListener implements DialogInterface.OnClickListener {
  private static final PrimaryCreditDialogListener INSTANCE = new PrimaryCreditDialogListener();

  private PrimaryCreditDialogListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}

package com.altevia.mfshop.activity.order;

import android.view.View;

import com.altevia.view.dialog.CommonNormalDialog;

/**
 * Holds only the dialog, so no activity instance is captured. Confirm forwards the dialog and the
 * view to the static XiaMaiFullPayCheckstandActivity.handleChoice.
 */
final class XiaMaiFullPayChoiceListener implements CommonNormalDialog.onChoiceListener {
  private final CommonNormalDialog dialog;

  private XiaMaiFullPayChoiceListener(CommonNormalDialog dialog) {
    this.dialog = dialog;
  }

  public static CommonNormalDialog.onChoiceListener create(CommonNormalDialog dialog) {
    return new XiaMaiFullPayChoiceListener(dialog);
  }

  @Override public void onConfirm(View view) {
    XiaMaiFullPayCheckstandActivity.handleChoice(dialog, view);
  }
}

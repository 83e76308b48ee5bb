package com.altevia.mfshop.activity.order;

import android.view.View;

import com.altevia.view.dialog.CommonNormalDialog;

/**
 * Holds only the dialog, so no activity instance is captured. Confirm ("继续支付" in
 * XiaMaiStagesCheckstandActivity's leave dialog) dismisses the dialog.
 */
final class XiaMaiStagesChoiceListener implements CommonNormalDialog.onChoiceListener {
  private final CommonNormalDialog dialog;

  private XiaMaiStagesChoiceListener(CommonNormalDialog dialog) {
    this.dialog = dialog;
  }

  public static CommonNormalDialog.onChoiceListener create(CommonNormalDialog dialog) {
    return new XiaMaiStagesChoiceListener(dialog);
  }

  @Override public void onConfirm(View view) {
    dialog.dismiss();
  }
}

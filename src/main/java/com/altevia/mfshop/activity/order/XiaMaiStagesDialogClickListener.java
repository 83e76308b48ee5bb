/*
 * BaseDialog click listener that hands the button index it receives to handleDialogClick on the
 * XiaMaiStagesCheckstandActivity given to create.
 */
package com.altevia.mfshop.activity.order;

import com.altevia.view.dialog.BaseDialog;

final class XiaMaiStagesDialogClickListener implements BaseDialog.OnClickListener {
  private final XiaMaiStagesCheckstandActivity activity;

  private XiaMaiStagesDialogClickListener(XiaMaiStagesCheckstandActivity activity) {
    this.activity = activity;
  }

  public static BaseDialog.OnClickListener create(XiaMaiStagesCheckstandActivity activity) {
    return new XiaMaiStagesDialogClickListener(activity);
  }

  @Override public void onClick(int which) {
    // Only the index reaches the activity; the dialog itself is not passed on.
    activity.handleDialogClick(which);
  }
}

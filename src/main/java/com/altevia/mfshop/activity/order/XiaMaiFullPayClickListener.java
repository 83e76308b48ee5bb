package com.altevia.mfshop.activity.order;

import android.view.View;

/**
 * The close icon of the bank card sheet: each click dismisses the checkstand activity's
 * bottomSheetDialog.
 */
final class XiaMaiFullPayClickListener implements View.OnClickListener {
  private final XiaMaiFullPayCheckstandActivity activity;

  private XiaMaiFullPayClickListener(XiaMaiFullPayCheckstandActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(XiaMaiFullPayCheckstandActivity activity) {
    return new XiaMaiFullPayClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.bottomSheetDialog.dismiss();
  }
}

/*
 * Wraps one MyBottomSheetDialog behind a View.OnClickListener that ignores which view was clicked;
 * create is the only way to build one because the constructor is private.
 */
package com.altevia.mfshop.fragment.kpl;

import android.view.View;

import com.altevia.view.MyBottomSheetDialog;

/**
 * Clicks dismiss the captured dialog (the close icon of KPLGoodFragment's service sheet).
 */
final class BottomSheetClickListener implements View.OnClickListener {
  private final MyBottomSheetDialog dialog;

  private BottomSheetClickListener(MyBottomSheetDialog myBottomSheetDialog) {
    this.dialog = myBottomSheetDialog;
  }

  public static View.OnClickListener create(MyBottomSheetDialog myBottomSheetDialog) {
    return new BottomSheetClickListener(myBottomSheetDialog);
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }

}

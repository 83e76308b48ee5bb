package com.altevia.mfshop.fragment.kpl;

import android.view.View;

import com.altevia.view.MyBottomSheetDialog;

/**
 * Routes clicks to the fragment's static handler, passing the captured dialog along with the
 * clicked view.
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
    KPLGoodFragment.onBottomSheetClick(dialog, v);
  }

}

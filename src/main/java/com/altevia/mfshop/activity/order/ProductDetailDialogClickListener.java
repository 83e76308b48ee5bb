package com.altevia.mfshop.activity.order;

import android.view.View;

import com.altevia.view.MyBottomSheetDialog;

/**
 * Captures only the dialog, not an activity. Clicks go to the static
 * ProductDetailActivity.handleDialogClick with that dialog and the clicked view.
 */
final class ProductDetailDialogClickListener implements View.OnClickListener {
  private final MyBottomSheetDialog dialog;

  private ProductDetailDialogClickListener(MyBottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  public static View.OnClickListener create(MyBottomSheetDialog dialog) {
    return new ProductDetailDialogClickListener(dialog);
  }

  @Override public void onClick(View view) {
    ProductDetailActivity.handleDialogClick(dialog, view);
  }
}

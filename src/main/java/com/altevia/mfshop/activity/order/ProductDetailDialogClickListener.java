package com.altevia.mfshop.activity.order;

import android.view.View;

import com.altevia.view.MyBottomSheetDialog;

/**
 * Captures only the dialog, not an activity. Clicks dismiss that dialog (the close icon of
 * ProductDetailActivity's share sheet).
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
    dialog.dismiss();
  }
}

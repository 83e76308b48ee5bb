package com.altevia.mfshop.activity.main;

import android.view.View;

/**
 * Sends every click to onSubmitAddress, passing along the clicked view.
 */
final class EditAddressClickListener implements View.OnClickListener {
  private final EditAddressActivity activity;

  private EditAddressClickListener(EditAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onSubmitAddress(view);
  }

  public static View.OnClickListener create(EditAddressActivity activity) {
    return new EditAddressClickListener(activity);
  }
}

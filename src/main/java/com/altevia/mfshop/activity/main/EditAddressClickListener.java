package com.altevia.mfshop.activity.main;

import android.view.View;

import com.altevia.view.SwitchView;

/**
 * The default-address switch: each click stores in isDefault whether the clicked switch is now
 * open (1) or not (0).
 */
final class EditAddressClickListener implements View.OnClickListener {
  private final EditAddressActivity activity;

  private EditAddressClickListener(EditAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.isDefault = ((SwitchView) view).isOpened() ? 1 : 0;
  }

  public static View.OnClickListener create(EditAddressActivity activity) {
    return new EditAddressClickListener(activity);
  }
}

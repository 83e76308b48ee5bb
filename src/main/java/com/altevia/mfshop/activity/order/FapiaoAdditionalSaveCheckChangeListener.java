/*
 * Check-change listener that hands each toggle, with the button and its new checked state, to
 * handleCheckChange on the FapiaoAdditionalSaveActivity given to create.
 */
package com.altevia.mfshop.activity.order;

import android.widget.CompoundButton;

final class FapiaoAdditionalSaveCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  /**
   * Strong reference, so the activity stays reachable for as long as this listener is registered
   * on a button.
   */
  private final FapiaoAdditionalSaveActivity activity;

  private FapiaoAdditionalSaveCheckChangeListener(FapiaoAdditionalSaveActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(FapiaoAdditionalSaveActivity activity) {
    return new FapiaoAdditionalSaveCheckChangeListener(activity);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.handleCheckChange(buttonView, isChecked);
  }
}

/*
 * Check-change listener for FapiaoAdditionalSaveActivity that routes toggles to handleCheck rather
 * than handleCheckChange, so the listener class a button gets decides which activity method runs.
 */
package com.altevia.mfshop.activity.order;

import android.widget.CompoundButton;

final class FapiaoAdditionalSaveCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final FapiaoAdditionalSaveActivity activity;

  private FapiaoAdditionalSaveCheckListener(FapiaoAdditionalSaveActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(FapiaoAdditionalSaveActivity activity) {
    return new FapiaoAdditionalSaveCheckListener(activity);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Passes the button as well, so one activity method can tell several checkboxes apart.
    activity.handleCheck(buttonView, isChecked);
  }
}

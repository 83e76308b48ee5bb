package com.altevia.mfshop.activity.credit;

import android.widget.CompoundButton;

/**
 * Forwards the button and the new checked state to PrimaryCreditActivity.access$10900. Instances
 * come only from of().
 */
final class PrimaryCreditCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final PrimaryCreditActivity activity;

  private PrimaryCreditCheckListener(PrimaryCreditActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener of(PrimaryCreditActivity activity) {
    return new PrimaryCreditCheckListener(activity);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    PrimaryCreditActivity.access$10900(activity, buttonView, isChecked);
  }
}

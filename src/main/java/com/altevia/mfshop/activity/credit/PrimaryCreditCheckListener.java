package com.altevia.mfshop.activity.credit;

import android.widget.CompoundButton;

/**
 * The agreement box: the commit button is enabled only while it is checked (the lambda that
 * PrimaryCreditActivity.access$10900 stood for). Instances come only from of().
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
    activity.btnCommit.setEnabled(isChecked);
  }
}

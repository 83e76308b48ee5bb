package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Click forwarder to PrimaryCreditActivity.access$11100. Instances come only from of().
 */
final class PrimaryCreditViewClickListener implements View.OnClickListener {
  private final PrimaryCreditActivity activity;

  private PrimaryCreditViewClickListener(PrimaryCreditActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(PrimaryCreditActivity activity) {
    return new PrimaryCreditViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    PrimaryCreditActivity.access$11100(activity, view);
  }
}

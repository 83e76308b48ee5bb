package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Click forwarder to PrimaryCreditActivity.access$11300. Instances come only from of().
 */
final class PrimaryCreditTitleClickListener implements View.OnClickListener {
  private final PrimaryCreditActivity activity;

  private PrimaryCreditTitleClickListener(PrimaryCreditActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(PrimaryCreditActivity activity) {
    return new PrimaryCreditTitleClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    PrimaryCreditActivity.access$11300(activity, view);
  }
}

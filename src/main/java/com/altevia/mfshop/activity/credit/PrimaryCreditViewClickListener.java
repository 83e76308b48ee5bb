package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The service dialog's call button: clicks go to PrimaryCreditActivity.callService (the lambda that
 * access$11100 stood for). Instances come only from of().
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
    activity.callService();
  }
}

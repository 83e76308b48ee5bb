package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The close icon of the choice sheet: clicks dismiss PrimaryCreditActivity.enumSelectDialog (the
 * lambda that access$11300 stood for). Instances come only from of().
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
    activity.enumSelectDialog.dismiss();
  }
}

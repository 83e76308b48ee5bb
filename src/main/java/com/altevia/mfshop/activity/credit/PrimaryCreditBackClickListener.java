/*
 * A click listener bound to one PrimaryCreditActivity; each click forwards the activity and the
 * clicked view to PrimaryCreditActivity.access$11200, and of() is the only way to create one.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

final class PrimaryCreditBackClickListener implements View.OnClickListener {
  private final PrimaryCreditActivity activity;

  private PrimaryCreditBackClickListener(PrimaryCreditActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(PrimaryCreditActivity activity) {
    return new PrimaryCreditBackClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    PrimaryCreditActivity.access$11200(activity, view);
  }
}

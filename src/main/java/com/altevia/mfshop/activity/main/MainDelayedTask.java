package com.altevia.mfshop.activity.main;

import android.view.View;

/**
 * Hides the coupon alert dot when run. It keeps a reference to the activity.
 */
final class MainDelayedTask implements Runnable {
  private final MainActivity activity;

  private MainDelayedTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.iv_coupon_alert.setVisibility(View.GONE);
  }

  public static Runnable create(MainActivity activity) {
    return new MainDelayedTask(activity);
  }
}

/*
 * Runnable that calls loadCouponCount on the MyCouponActivity given to create each time it is run.
 */
package com.altevia.mfshop.activity.order;

final class MyCouponRunnable implements Runnable {
  private final MyCouponActivity activity;

  private MyCouponRunnable(MyCouponActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MyCouponActivity activity) {
    return new MyCouponRunnable(activity);
  }

  @Override public void run() {
    activity.loadCouponCount();
  }
}

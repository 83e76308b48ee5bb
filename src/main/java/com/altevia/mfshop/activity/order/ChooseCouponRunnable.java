/*
 * Runnable that, when run, calls loadCoupons on the ChooseCouponActivity given to create; the
 * private constructor leaves create as the only way to build one.
 */
package com.altevia.mfshop.activity.order;

final class ChooseCouponRunnable implements Runnable {
  private final ChooseCouponActivity activity;

  private ChooseCouponRunnable(ChooseCouponActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(ChooseCouponActivity activity) {
    return new ChooseCouponRunnable(activity);
  }

  @Override public void run() {
    activity.loadCoupons();
  }
}

/*
 * Runnable that calls scheduleTabStripAdjust on the OrderListActivity given to create, so that
 * call can be posted and run later.
 */
package com.altevia.mfshop.activity.order;

final class OrderListRunnable implements Runnable {
  private final OrderListActivity activity;

  private OrderListRunnable(OrderListActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(OrderListActivity activity) {
    return new OrderListRunnable(activity);
  }

  @Override public void run() {
    activity.scheduleTabStripAdjust();
  }
}

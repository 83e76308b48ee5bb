/*
 * A Runnable that calls onLoadTimeout on its LaunchActivity each time it runs; create is the only
 * way to build one.
 */
package com.altevia.mfshop.activity.main;

final class LaunchTimeoutTask implements Runnable {
  private final LaunchActivity activity;

  private LaunchTimeoutTask(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.onLoadTimeout();
  }

  public static Runnable create(LaunchActivity activity) {
    return new LaunchTimeoutTask(activity);
  }
}

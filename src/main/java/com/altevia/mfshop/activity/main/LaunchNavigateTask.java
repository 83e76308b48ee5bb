/*
 * A Runnable that calls onNavigate on its LaunchActivity each time it runs; create is the only way
 * to build one.
 */
package com.altevia.mfshop.activity.main;

final class LaunchNavigateTask implements Runnable {
  private final LaunchActivity activity;

  private LaunchNavigateTask(LaunchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.onNavigate();
  }

  public static Runnable create(LaunchActivity activity) {
    return new LaunchNavigateTask(activity);
  }
}

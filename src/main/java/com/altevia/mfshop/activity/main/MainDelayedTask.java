package com.altevia.mfshop.activity.main;

/**
 * Calls onDelayed when run. It keeps a reference to the activity.
 */
final class MainDelayedTask implements Runnable {
  private final MainActivity activity;

  private MainDelayedTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.onDelayed();
  }

  public static Runnable create(MainActivity activity) {
    return new MainDelayedTask(activity);
  }
}

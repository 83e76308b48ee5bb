package com.altevia.mfshop.activity.credit;

/**
 * Each run calls adjustTabIndicator on the StageDetailActivity captured at creation.
 */
final class StageDetailRunnable implements Runnable {

    private final StageDetailActivity activity;

    private StageDetailRunnable(StageDetailActivity activity) {
    this.activity = activity;
}

    public static Runnable create(StageDetailActivity activity) {
    return new StageDetailRunnable(activity);
}

    @Override
    public void run() {
    this.activity.adjustTabIndicator();
}
}

package com.altevia.mfshop.activity.credit;

/**
 * Each run calls StageDetailActivity.adjustTabIndicator on the activity captured at creation.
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
    StageDetailActivity.adjustTabIndicator(this.activity);
}
}

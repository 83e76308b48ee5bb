package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to ZhimaCreditActivity.access$5700 for the bound activity.
 */
final class ZhimaCreditClickListener implements View.OnClickListener {

    private final ZhimaCreditActivity activity;

    private ZhimaCreditClickListener(ZhimaCreditActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(ZhimaCreditActivity activity) {
    return new ZhimaCreditClickListener(activity);
}

    @Override
    public void onClick(View view) {
    ZhimaCreditActivity.access$5700(this.activity, view);
}
}

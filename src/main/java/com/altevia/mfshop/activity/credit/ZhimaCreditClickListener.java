package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to ZhimaCreditActivity.onClick for the bound activity.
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
    ZhimaCreditActivity.onClick(this.activity, view);
}
}

package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The service dialog's call button: each click calls IdentifyPhoneActivity.callService for the
 * activity given at creation.
 */
final class IdentifyPhoneClickOne implements View.OnClickListener {

    private final IdentifyPhoneActivity activity;

    private IdentifyPhoneClickOne(IdentifyPhoneActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(IdentifyPhoneActivity activity) {
    return new IdentifyPhoneClickOne(activity);
}

    @Override
    public void onClick(View view) {
    this.activity.callService();
}
}

package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to IdentifyPhoneActivity.onClickOne for the activity given at
 * creation.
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
    IdentifyPhoneActivity.onClickOne(this.activity, view);
}
}

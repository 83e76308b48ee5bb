package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The title bar's back icon: each click calls IdentifyPhoneActivity.onBackPressed for the activity
 * given at creation.
 */
final class IdentifyPhoneClickThree implements View.OnClickListener {

    private final IdentifyPhoneActivity activity;

    private IdentifyPhoneClickThree(IdentifyPhoneActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(IdentifyPhoneActivity activity) {
    return new IdentifyPhoneClickThree(activity);
}

    @Override
    public void onClick(View view) {
    this.activity.onBackPressed();
}
}

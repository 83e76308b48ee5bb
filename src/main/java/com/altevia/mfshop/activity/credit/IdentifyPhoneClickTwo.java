/*
 * Passes the activity given to create and the clicked view to the static
 * IdentifyPhoneActivity.onClickTwo, which does all of the handling.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

final class IdentifyPhoneClickTwo implements View.OnClickListener {

    private final IdentifyPhoneActivity activity;

    private IdentifyPhoneClickTwo(IdentifyPhoneActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(IdentifyPhoneActivity activity) {
    return new IdentifyPhoneClickTwo(activity);
}

    @Override
    public void onClick(View view) {
    IdentifyPhoneActivity.onClickTwo(this.activity, view);
}
}

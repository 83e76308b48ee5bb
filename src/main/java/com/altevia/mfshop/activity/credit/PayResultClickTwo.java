/*
 * Passes each click and its view to the static PayResultActivity.onClickTwo for the activity
 * captured by create; the listener itself decides nothing.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

final class PayResultClickTwo implements View.OnClickListener {

    private final PayResultActivity activity;

    private PayResultClickTwo(PayResultActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(PayResultActivity activity) {
    return new PayResultClickTwo(activity);
}

    @Override
    public void onClick(View view) {
    PayResultActivity.onClickTwo(this.activity, view);
}
}

/*
 * Passes each click and its view to the static StatusRouteActivity.onClickTwo for the activity
 * captured by create; the listener itself keeps no other state.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

final class StatusRouteClickTwo implements View.OnClickListener {

    private final StatusRouteActivity activity;

    private StatusRouteClickTwo(StatusRouteActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(StatusRouteActivity activity) {
    return new StatusRouteClickTwo(activity);
}

    @Override
    public void onClick(View view) {
    StatusRouteActivity.onClickTwo(this.activity, view);
}
}

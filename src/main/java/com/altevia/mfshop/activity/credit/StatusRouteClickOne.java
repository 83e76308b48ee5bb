package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to StatusRouteActivity.onClickOne for the bound activity.
 */
final class StatusRouteClickOne implements View.OnClickListener {

    private final StatusRouteActivity activity;

    private StatusRouteClickOne(StatusRouteActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(StatusRouteActivity activity) {
    return new StatusRouteClickOne(activity);
}

    @Override
    public void onClick(View view) {
    StatusRouteActivity.onClickOne(this.activity, view);
}
}

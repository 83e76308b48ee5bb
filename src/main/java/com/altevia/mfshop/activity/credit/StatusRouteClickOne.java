package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The service dialog's call button: each click calls StatusRouteActivity.callServicePhone for the
 * bound activity.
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
    this.activity.callServicePhone();
}
}

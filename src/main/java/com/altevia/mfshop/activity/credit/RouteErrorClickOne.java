package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The service dialog's call button: each click calls RouteErrorActivity.callService for the bound
 * activity.
 */
final class RouteErrorClickOne implements View.OnClickListener {

    private final RouteErrorActivity activity;

    private RouteErrorClickOne(RouteErrorActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(RouteErrorActivity activity) {
    return new RouteErrorClickOne(activity);
}

    @Override
    public void onClick(View view) {
    this.activity.callService();
}
}

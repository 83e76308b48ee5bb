package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The title bar's back icon: each click calls RouteErrorActivity.onBackPressed for the bound
 * activity.
 */
final class RouteErrorClickThree implements View.OnClickListener {

    private final RouteErrorActivity activity;

    private RouteErrorClickThree(RouteErrorActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(RouteErrorActivity activity) {
    return new RouteErrorClickThree(activity);
}

    @Override
    public void onClick(View view) {
    this.activity.onBackPressed();
}
}

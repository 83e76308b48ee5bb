package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to RouteErrorActivity.onClickOne for the bound activity.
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
    RouteErrorActivity.onClickOne(this.activity, view);
}
}

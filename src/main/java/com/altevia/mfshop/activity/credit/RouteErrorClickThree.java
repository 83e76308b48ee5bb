package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to RouteErrorActivity.onClickThree for the bound activity.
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
    RouteErrorActivity.onClickThree(this.activity, view);
}
}

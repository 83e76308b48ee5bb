/*
 * Passes each click and its view to the static RouteErrorActivity.onClickTwo for the activity
 * captured by create; the listener decides nothing itself.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

final class RouteErrorClickTwo implements View.OnClickListener {

    private final RouteErrorActivity activity;

    private RouteErrorClickTwo(RouteErrorActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(RouteErrorActivity activity) {
    return new RouteErrorClickTwo(activity);
}

    @Override
    public void onClick(View view) {
    RouteErrorActivity.onClickTwo(this.activity, view);
}
}

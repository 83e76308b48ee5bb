/*
 * Forwards each click and its view to the static ReCreditPersonalInfoActivity.onClickTwo for the
 * activity captured by create. The listener holds no state beyond that activity.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

final class ReCreditPersonalInfoClickTwo implements View.OnClickListener {

    private final ReCreditPersonalInfoActivity activity;

    private ReCreditPersonalInfoClickTwo(ReCreditPersonalInfoActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(ReCreditPersonalInfoActivity activity) {
    return new ReCreditPersonalInfoClickTwo(activity);
}

    @Override
    public void onClick(View view) {
    ReCreditPersonalInfoActivity.onClickTwo(this.activity, view);
}
}

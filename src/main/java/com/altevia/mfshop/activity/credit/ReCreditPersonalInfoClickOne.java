/*
 * Forwards each click and its view to the static ReCreditPersonalInfoActivity.onClickOne for the
 * activity captured by create. The listener holds no state beyond that activity.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

final class ReCreditPersonalInfoClickOne implements View.OnClickListener {

    private final ReCreditPersonalInfoActivity activity;

    private ReCreditPersonalInfoClickOne(ReCreditPersonalInfoActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(ReCreditPersonalInfoActivity activity) {
    return new ReCreditPersonalInfoClickOne(activity);
}

    @Override
    public void onClick(View view) {
    ReCreditPersonalInfoActivity.onClickOne(this.activity, view);
}
}

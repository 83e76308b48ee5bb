package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to PayResultActivity.onClickOne for the bound activity.
 */
final class PayResultClickOne implements View.OnClickListener {

    private final PayResultActivity activity;

    private PayResultClickOne(PayResultActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(PayResultActivity activity) {
    return new PayResultClickOne(activity);
}

    @Override
    public void onClick(View view) {
    PayResultActivity.onClickOne(this.activity, view);
}
}

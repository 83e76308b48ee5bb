package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The service dialog's call button: each click calls PayResultActivity.requestCallPermission for
 * the bound activity.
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
    this.activity.requestCallPermission();
}
}

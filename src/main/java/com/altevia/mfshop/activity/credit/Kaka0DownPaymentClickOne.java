package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The title bar's back icon: each click calls Kaka0DownPaymentBindCardActivity.onBackPressed for
 * the activity bound at creation.
 */
final class Kaka0DownPaymentClickOne implements View.OnClickListener {

    private final Kaka0DownPaymentBindCardActivity activity;

    private Kaka0DownPaymentClickOne(Kaka0DownPaymentBindCardActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(Kaka0DownPaymentBindCardActivity activity) {
    return new Kaka0DownPaymentClickOne(activity);
}

    @Override
    public void onClick(View view) {
    this.activity.onBackPressed();
}
}

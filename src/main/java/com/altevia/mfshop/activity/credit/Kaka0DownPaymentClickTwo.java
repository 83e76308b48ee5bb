package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The close icon of the bank sheet: each click dismisses
 * Kaka0DownPaymentBindCardActivity.bankSelectDialog for the activity bound at creation.
 */
final class Kaka0DownPaymentClickTwo implements View.OnClickListener {

    private final Kaka0DownPaymentBindCardActivity activity;

    private Kaka0DownPaymentClickTwo(Kaka0DownPaymentBindCardActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(Kaka0DownPaymentBindCardActivity activity) {
    return new Kaka0DownPaymentClickTwo(activity);
}

    @Override
    public void onClick(View view) {
    this.activity.bankSelectDialog.dismiss();
}
}

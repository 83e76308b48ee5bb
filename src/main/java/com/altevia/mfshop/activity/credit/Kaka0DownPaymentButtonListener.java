package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.PwdInputDialog;

/**
 * Forwards the password dialog's button click and its view to
 * Kaka0DownPaymentBindCardActivity.onButtonClick for the bound activity.
 */
final class Kaka0DownPaymentButtonListener
       implements PwdInputDialog.onClickButtonListener {

    private final Kaka0DownPaymentBindCardActivity  activity;

    private Kaka0DownPaymentButtonListener(Kaka0DownPaymentBindCardActivity activity) {
        this.activity = activity;
    }

    public static PwdInputDialog.onClickButtonListener create(
            Kaka0DownPaymentBindCardActivity activity) {
        return new Kaka0DownPaymentButtonListener(activity);
    }

    @Override
    public void onClick(View view) {
        Kaka0DownPaymentBindCardActivity.onButtonClick(this.activity, view);
    }
}

/*
 * Keeps one Kaka0DownPaymentBindCardActivity, fixed at creation for the listener's whole life, and
 * ignores the clicked view.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.PwdInputDialog;

/**
 * The password dialog's resend button: each click calls Kaka0DownPaymentBindCardActivity.sendSmsCode
 * for the bound activity.
 */
final class Kaka0DownPaymentButtonListener
       implements PwdInputDialog.onClickButtonListener {

    private final Kaka0DownPaymentBindCardActivity  activity;

    private Kaka0DownPaymentButtonListener(Kaka0DownPaymentBindCardActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance. Each call
     * yields a fresh listener, typed only as the dialog interface.
     */
    public static PwdInputDialog.onClickButtonListener create(
            Kaka0DownPaymentBindCardActivity activity) {
        return new Kaka0DownPaymentButtonListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.sendSmsCode();
    }
}

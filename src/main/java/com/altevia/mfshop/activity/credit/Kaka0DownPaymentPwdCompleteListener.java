/*
 * Passes the password that PwdInputDialog reports as complete, unchanged, to the static
 * Kaka0DownPaymentBindCardActivity.onPwdComplete together with the activity captured by create.
 * All handling of the password happens there.
 */
package com.altevia.mfshop.activity.credit;

import com.altevia.view.dialog.PwdInputDialog;

final class Kaka0DownPaymentPwdCompleteListener
       implements PwdInputDialog.onPwdCompleteListener {

    private final Kaka0DownPaymentBindCardActivity activity;

    private Kaka0DownPaymentPwdCompleteListener(Kaka0DownPaymentBindCardActivity activity) {
    this.activity = activity;
}

    public static PwdInputDialog.onPwdCompleteListener create(Kaka0DownPaymentBindCardActivity activity) {
    return new Kaka0DownPaymentPwdCompleteListener(activity);
}

    @Override
    public void onPwdComplete(String pwd) {
    Kaka0DownPaymentBindCardActivity.onPwdComplete(this.activity, pwd);
}
}

package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.TipPwdDialog;

/**
 * Holds only the dialog, no activity; confirm dismisses that dialog, as IdentifyPhoneActivity's
 * service-password tip does.
 */
final class IdentifyPhoneTipConfirmListener
       implements TipPwdDialog.onChoiceListener {

    private final TipPwdDialog                                               dialog;

    private IdentifyPhoneTipConfirmListener(TipPwdDialog dialog) {
        this.dialog = dialog;
    }

    public static TipPwdDialog.onChoiceListener create(TipPwdDialog dialog) {
        return new IdentifyPhoneTipConfirmListener(dialog);
    }

    @Override
    public void onConfirm(View view) {
        this.dialog.dismiss();
    }
}

package com.altevia.mfshop.activity.credit;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog; each click dismisses the dialog
 * (IdentifyPhoneActivity's settings-dialog 取消 button).
 */
final class IdentifyPhoneDismissListener
       implements DialogInterface.OnClickListener {

    private final static IdentifyPhoneDismissListener instance =
            new IdentifyPhoneDismissListener();

    private IdentifyPhoneDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

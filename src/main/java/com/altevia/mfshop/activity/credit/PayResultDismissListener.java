package com.altevia.mfshop.activity.credit;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog; clicks go to
 * PayResultActivity.handleDismiss.
 */
final class PayResultDismissListener
       implements DialogInterface.OnClickListener {

    private final static PayResultDismissListener instance =
            new PayResultDismissListener();

    private PayResultDismissListener() {

    }
    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayResultActivity.handleDismiss(dialog, which);
    }
}

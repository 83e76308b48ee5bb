package com.altevia.mfshop.activity.credit;

import android.content.DialogInterface;

/**
 * Holds no state, so a single shared instance serves every dialog; each click dismisses the dialog
 * (StatusRouteActivity's settings-dialog 取消 button).
 */
final class StatusRouteDismissListener
       implements DialogInterface.OnClickListener {

    private final static StatusRouteDismissListener instance =
            new StatusRouteDismissListener();

    private StatusRouteDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

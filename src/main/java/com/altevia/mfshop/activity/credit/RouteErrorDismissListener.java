package com.altevia.mfshop.activity.credit;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog; each click dismisses the dialog
 * (RouteErrorActivity's settings-dialog 取消 button).
 */
final class RouteErrorDismissListener
       implements DialogInterface.OnClickListener {

    private final static RouteErrorDismissListener instance =
            new RouteErrorDismissListener();

    private RouteErrorDismissListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

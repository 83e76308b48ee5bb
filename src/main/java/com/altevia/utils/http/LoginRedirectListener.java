/*
 * Handles the button of the expired-session dialog: it starts LoginActivity with CLEAR_TOP and
 * extras marking a session failure, finishes every activity tracked by App, and sets
 * is_newer_coupon_showed to true. It is created only through newInstance and keeps the
 * JsonResponseListener solely to reach its context.
 */
package com.altevia.utils.http;

import android.content.DialogInterface;
import android.content.Intent;

import com.altevia.global.App;
import com.altevia.mfshop.activity.login.LoginActivity;
import com.altevia.utils.common.PreferenceCache;

final class LoginRedirectListener implements DialogInterface.OnClickListener {

    private final JsonResponseListener responseListener;

    private LoginRedirectListener(JsonResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public static DialogInterface.OnClickListener newInstance(
            JsonResponseListener responseListener) {
        return new LoginRedirectListener(responseListener);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(responseListener.context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("GOTO", "");
        intent.putExtra("FROM", "LOGIN_SESSION_FAIL");
        // The login screen is started before finishAllActivity is called.
        responseListener.context.startActivity(intent);
        App.getInstance().finishAllActivity();
        PreferenceCache.getInstance(responseListener.context).putBoolean2(
                "is_newer_coupon_showed", true);
    }

}

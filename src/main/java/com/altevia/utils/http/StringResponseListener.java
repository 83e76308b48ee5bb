/*
 * Handles String response envelopes the way JsonResponseListener handles JSON ones. Status "1"
 * gives the "data" value, or an empty string. Code "3000" starts the expired-session flow. Other
 * statuses map to the server message or a generic error string. The expired-session dialog is kept
 * in the static loginDialog field, so across all instances only one dialog is built and the
 * session is cleared once until its button is pressed. A loading dialog dismissal is posted on
 * every path.
 */
package com.altevia.utils.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.volley.Response;
import com.umeng.analytics.MobclickAgent;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.login.LoginActivity;
import com.altevia.mfshop.bean.base.ResponseBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.view.LoadingDialog;

public class StringResponseListener implements Response.Listener<String> {

    private ResultCallback callback;

    /**
     * Supplies resources, the dialog, the preferences and the login Intent; the first constructor
     * sets it to the application from App.
     */
    private Context context;

    /**
     * Lazily created Handler tied to the Looper of the thread that first handles a response.
     */
    private Handler handler;

    /**
     * Shared by all instances. While it is set (until its button is pressed), later "3000"
     * responses neither build a new dialog nor clear the session again.
     */
    public static AlertDialog loginDialog;


    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public StringResponseListener(ResultCallback callback) {
        this.callback = callback;
        this.context = App.getInstance().getApplication();
    }

    public StringResponseListener(ResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void handleResponse(String result) {
        try {
            CommonUtils2.log(this.getClass(), result);
            Resources res = context.getResources();
            if (CommonUtils2.isEmpty(result)) {
                callback.onError(res.getString(R.string.net_error_ununited));
                return;
            }
            // A null envelope is reported with the generic network error string.
            ResponseBean resp = JsonUtils2.fromJson(result, ResponseBean.class);
            if (null == resp) {
                callback.onError(res.getString(R.string.net_error_ununited));
                return;
            }
            if ("1".equalsIgnoreCase(resp.getStatus())) {
                // A data value that is null or empty reaches the callback as "". For example, an
                // envelope with status "1" and no data gives "".
                callback.onSuccess(TextUtils.isEmpty(JsonUtils2.getValue(result, "data"))
                        ? ""
                        : JsonUtils2.getValue(result, "data"));
            } else if ("3000".equalsIgnoreCase(resp.getCode())) {
                // This branch is selected by the code field, not the status; status "1" is checked
                // first, so a successful envelope never reaches it.
                LoadingDialog.dismiss();
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("GOTO", "");
                        intent.putExtra("FROM", "LOGIN_SESSION_FAIL");
                        // Clearing the static field before navigating re-arms the guard, so a
                        // later "3000" response shows a fresh dialog and clears the session again.
                        loginDialog.dismiss();
                        loginDialog = null;
                        context.startActivity(intent);
                        App.getInstance().finishAllActivity();
                        PreferenceCache.getInstance(context).putBoolean2(
                                "is_newer_coupon_showed", true);
                    }
                };
                // While a dialog is pending, repeated "3000" responses skip both the dialog and
                // clearSession, but each one still gets onError.
                if (loginDialog == null) {
                    loginDialog = DialogUtil.createTitledDialog(context,
                            res.getString(R.string.common_tips_title),
                            res.getString(R.string.net_token_error), listener,
                            null, "\u786e\u5b9a", null);
                    clearSession();
                }
                callback.onError(res.getString(R.string.net_token_error));
            } else if (!TextUtils.isEmpty(resp.getStatus())
                    && !TextUtils.isEmpty(resp.getMsg())) {
                // The limit here is 50 characters, against 30 in JsonResponseListener. Example:
                // code "E1" and message "fail" produce "codeE1,fail".
                if (resp.getMsg().length() <= 50) {
                    callback.onError(TextUtils.isEmpty(resp.getCode()) ?
                            resp.getMsg():
                            ("code"+resp.getCode()+","+resp.getMsg()));
                } else {
                    callback.onError(res
                            .getString(R.string.net_error_ununited));
                }

            } else {
                callback.onError(res.getString(R.string.net_error_ununited));
            }
            // 在回调结束后，隐藏loading框
            if (handler == null) {
                handler = new Handler();
            }
            // Zero delay still defers the dismissal until after the current message, so it runs
            // after the callback returns.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            }, 0);
        } catch (Exception e) {
            // Reached also when the callback itself throws during onSuccess, in which case the
            // same callback then gets onError as well.
            callback.onError(context.getResources().getString(
                    R.string.net_error_ununited));
            MobclickAgent.reportError(context, e);
            return;
        } finally {
            // 在回调结束后，隐藏loading框
            if (handler == null) {
                // Runs after the early returns and the catch too, so the loading dialog is hidden
                // on every path.
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            }, 0);
        }
    }

    /**
     * Deletes WebView cookies and preferences but keeps service_tel and location, which are read
     * before clear2 and written back after it. It then sets app_package_version to 1120 and
     * is_newer_coupon_showed to true before SensorsTracker.logout2.
     */
    private void clearSession() {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        PreferenceCache cache = PreferenceCache.getInstance(context);
        String phone = PreferenceCache.getInstance(context).getString(
                "service_tel", "");
        String location = PreferenceCache.getInstance(context).getString(
                PreferenceCache.location, "");
        cache.clear2();
        PreferenceCache.getInstance(context).putInt2("app_package_version",
                1120);
        PreferenceCache.getInstance(context).putString2("service_tel", phone);
        PreferenceCache.getInstance(context).putString2(
                PreferenceCache.location, location);
        PreferenceCache.getInstance(context).putBoolean2(
                "is_newer_coupon_showed", true);
        SensorsTracker.logout2();
    }
}

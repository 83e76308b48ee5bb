/*
 * Turns a JSON response envelope into ResultCallback calls. Status "1" sends the "data" value to
 * onSuccess. Status "3000" treats the session as expired: it shows a dialog whose button leads to
 * login through LoginRedirectListener, clears the session, and reports an error. Any other status
 * reports the server message or a generic network error string. Each path, exceptions included,
 * posts LoadingDialog.dismiss on a Handler.
 */
package com.altevia.utils.http;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.volley.Response;
import com.umeng.analytics.MobclickAgent;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.base.ResponseBean;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DialogUtil;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.view.LoadingDialog;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<JSONObject> {

    private ResultCallback callback;

    /**
     * Package-visible so LoginRedirectListener can start the login screen from it; it also
     * supplies resources, the dialog and the preferences.
     */
    Context context;

    /**
     * Created lazily on the first response; the no-argument Handler binds to the Looper of the
     * thread calling handleResponse, which must have one.
     */
    private Handler handler;

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public JsonResponseListener(ResultCallback callback) {
        this.callback = callback;
        this.context = App.getInstance().getApplication();
    }

    public JsonResponseListener(ResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void handleResponse(JSONObject result) {
        try {
            // A null result throws here and the catch reports the generic network error.
            String resultStr = result.toString();
            CommonUtils2.log(this.getClass(), resultStr);
            // Both constructors set context, which is used here and in the catch block.
            Resources res = context.getResources();
            if (CommonUtils2.isEmpty(resultStr)) {
                callback.onError(res.getString(R.string.net_error_ununited));
                return;
            }
            ResponseBean resp = JsonUtils2.fromJson(result.toString(), ResponseBean.class);
            if (null == resp) {
                callback.onError(res.getString(R.string.net_error_ununited));
                return;
            }
            // Status matching is case-insensitive. Unlike StringResponseListener, the "3000"
            // branch tests status rather than code.
            if ("1".equalsIgnoreCase(resp.getStatus())) {
                callback.onSuccess(JsonUtils2.getValue(resultStr, "data"));
            } else if ("3000".equalsIgnoreCase(resp.getStatus())) {
                LoadingDialog.dismiss();
                DialogInterface.OnClickListener listener = LoginRedirectListener.newInstance(this);
                // No guard is kept here, so every "3000" response builds a new dialog and clears
                // the session again.
                DialogUtil.createTitledDialog(context,
                        res.getString(R.string.common_tips_title),
                        res.getString(R.string.net_token_error), listener,
                        null, "\u786e\u5b9a", null);
                clearSession();
                callback.onError(res.getString(R.string.net_token_error));
            } else if (!TextUtils.isEmpty(resp.getStatus())
                    && !TextUtils.isEmpty(resp.getMsg())) {
                // Example: code "E1" and message "fail" give "codeE1,fail". A message of 31
                // characters or more is replaced by the generic error string.
                if (resp.getMsg().length() <= 30) {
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
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            }, 0);
        } catch (Exception e) {
            // This also runs if the callback's own onSuccess throws, so a callback can receive
            // onSuccess followed by onError.
            callback.onError(context.getResources().getString(
                    R.string.net_error_ununited));
            // The exception is reported to the analytics library with the same context before
            // returning.
            MobclickAgent.reportError(context, e);
            return;
        } finally {
            // 在回调结束后，隐藏loading框
            if (handler == null) {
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
     * Removes all WebView cookies, then wipes preferences with clear2. Before the wipe it reads
     * the service_tel and location values, and afterwards writes them back. It then rewrites
     * app_package_version as 1120 and is_newer_coupon_showed as true, and finally calls
     * SensorsTracker.logout2.
     */
    private void clearSession() {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        PreferenceCache cache = PreferenceCache.getInstance(context);
        // These reads must happen before clear2, otherwise the preserved values would already be
        // gone.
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

/*
 * Passes raw Volley string responses and errors straight to a ResultCallback without parsing any
 * envelope, dismissing the loading dialog first in both cases. Because it implements both listener
 * types, one instance can be passed for Volley's success and error arguments. A null callback is
 * allowed; the result or error is then only logged.
 */
package com.altevia.utils.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altevia.utils.common.LogUtils;
import com.altevia.view.LoadingDialog;

public class StringResultListener implements Response.ErrorListener, Response.Listener<String> {

    protected ResultCallback callback;

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public StringResultListener(ResultCallback callback) {
        this.callback = callback;
    }

    public void handleResponse(String result) {
        LogUtils.log(result);
        LoadingDialog.dismiss();
        if (callback != null)
            callback.onSuccess(result);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.log(error.toString());
        LoadingDialog.dismiss();
        // The error message passed on is VolleyError.toString(), which can be empty of server
        // detail.
        if (callback != null)
            callback.onError(error.toString());
    }

}

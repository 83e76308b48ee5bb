/*
 * Turns a Volley failure into a localized message for the callback, then dismisses the loading
 * dialog.
 */
package com.altevia.utils.http;

import android.content.res.Resources;
import android.os.Handler;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.altevia.global.AppConstants;
import com.altevia.global.App;
import com.altevia.mfshop.R;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.view.LoadingDialog;

public class VolleyErrorListener implements Response.ErrorListener {
	private ResultCallback callback;
	private Handler handler;

	public VolleyErrorListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
    public void onErrorResponse(VolleyError arg0) {
        CommonUtils2.log(getClass(), "arg0=" + arg0.toString());
        Resources resources = App.getInstance().getApplication().getResources();
        // Timeouts and no-connection errors get their own strings; every other error, server
        // replies included, gets the generic one.
        String errorMessage = resources.getString(R.string.net_error_ununited);
        if (arg0 instanceof TimeoutError) {
            errorMessage = resources.getString(R.string.net_error_timeout);
        } else if (arg0 instanceof NoConnectionError) {
            errorMessage = resources.getString(R.string.net_error_noConnection);
        }
        callback.onError(errorMessage);
        // Server error bodies are logged only in debug mode, and only after the callback has run.
        if (AppConstants.debugMode && arg0 != null && arg0.networkResponse != null && arg0.networkResponse.data != null) {
            CommonUtils2.log(getClass(), "VolleyError=" + new String(arg0.networkResponse.data));
        }

        if (null == handler) {
            // Created on the first error and bound to the looper of the thread delivering it.
            handler = new Handler();
        }

		// Even with zero delay, the dismissal runs as a later message, after onErrorResponse
		// returns.
		handler.postDelayed(new Runnable() {

			@Override
            public void run() {
				LoadingDialog.dismiss();
			}
		}, 0);

	}

}

package com.altevia.utils.net;

import android.content.Context;

import com.altevia.utils.http.ToastErrorCallback;

/**
 * Callback of HttpUtil requests: onSuccess gets the reply's data, onError toasts the message
 * unless overridden.
 */
public abstract class HttpCallback extends ToastErrorCallback {

    public HttpCallback(Context context) {
        super(context);
    }
}

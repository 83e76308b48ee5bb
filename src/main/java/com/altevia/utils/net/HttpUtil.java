package com.altevia.utils.net;

import android.content.Context;

import com.android.volley.Request;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Request helper of a screen (the base classes' httpClient/httpUtil). Every call goes through
 * RequestManager bound to this helper's context, with the same envelope: onSuccess gets "data".
 * The String-body calls (post, request, ...) reply through StringResponseListener; postJson,
 * postObjectMap and requestMap through JsonResponseListener.
 */
public class HttpUtil {

    private final Context context;

    /**
     * Requests sent by this helper, for cancelAll.
     */
    private final List<Request<?>> requests = new ArrayList<Request<?>>();

    public HttpUtil(Context context) {
        this.context = context;
    }

    public static HttpUtil getInstance(Context context) {
        return new HttpUtil(context);
    }

    /**
     * API root + path + the login token, as RequestManager.buildUrl.
     */
    public static String getFullUrl(Context context, String path) {
        return RequestManager.buildUrl(context, path);
    }

    public static String getUrl(Context context, String path) {
        return getFullUrl(context, path);
    }

    // The manager is looked up on each call: another screen may have replaced the shared one.
    private RequestManager manager() {
        return RequestManager.getInstance(context);
    }

    private void add(Request<?> request) {
        if (request != null) {
            requests.add(request);
        }
    }

    public void post(String url, Map<String, ?> params, ResultCallback callback) {
        post(url, params, callback, RequestManager.showLoading);
    }

    public void post(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        add(manager().post(url, params, callback, showLoading));
    }

    public void postJson(String url, Map<String, ?> params, ResultCallback callback) {
        postJson(url, params, callback, RequestManager.showLoading);
    }

    public void postJson(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        add(manager().postJson(url, params, callback, showLoading));
    }

    public void postObjectMap(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        postJson(url, params, callback, showLoading);
    }

    public void postStringMap(String url, Map<String, ?> params, ResultCallback callback) {
        post(url, params, callback);
    }

    public void postStringMap(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        post(url, params, callback, showLoading);
    }

    public void postSms(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        post(url, params, callback, showLoading);
    }

    /**
     * Sent as a POST like the others; the backend answers GET and POST alike.
     */
    public void get(String url, Map<String, ?> params, ResultCallback callback) {
        post(url, params, callback);
    }

    public void request(String url, Map<String, ?> params, ResultCallback callback) {
        post(url, params, callback);
    }

    public void request(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        post(url, params, callback, showLoading);
    }

    public void requestWithLoading(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        post(url, params, callback, showLoading);
    }

    public void requestString(String url, Map<String, ?> params, ResultCallback callback) {
        post(url, params, callback);
    }

    public void requestString(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        post(url, params, callback, showLoading);
    }

    public void requestMap(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        postJson(url, params, callback, showLoading);
    }

    public void sendRequest(String url, Map<String, ?> params, ResultCallback callback) {
        post(url, params, callback);
    }

    public void sendRequest(String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
        post(url, params, callback, showLoading);
    }

    /**
     * Cancels the requests this helper sent, so their callbacks do not run.
     */
    public void cancelAll() {
        for (Request<?> request : requests) {
            request.cancel();
        }
        requests.clear();
    }
}

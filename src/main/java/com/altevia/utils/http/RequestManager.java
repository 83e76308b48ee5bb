/*
 * Sends HTTP requests through one Volley queue held by a per-Context singleton, and wraps each
 * call with an optional loading dialog, logging and shared success and error listeners.
 * getInstance replaces the singleton whenever a different Context asks, first cancelling and
 * stopping the old queue. Every request method except requestStringWithTag tags its request with
 * the Context, so cancelRequests and the dialog's cancel action can drop those requests together.
 * The post, request, sendRequest and postJson names funnel into requestString or requestJson, and
 * overloads without a showLoading argument use the static flag.
 */
package com.altevia.utils.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

	/**
	 * Replaced by getInstance whenever a different Context asks, and cleared by cancelRequests.
	 */
	private static RequestManager instance;

	private RequestQueue requestQueue;
	private Context appContext;

	/**
	 * Static, so setShowLoading on any instance changes the default for every overload that lacks
	 * a showLoading argument.
	 */
	public static boolean showLoading = true;

	public static String successCode = "0000";

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	private RequestManager(Context context) {
		requestQueue = Volley.newRequestQueue(context);
		this.appContext = context;

		// Installs the process-wide default HTTPS socket factory each time a manager is built.
		TrustAllCertificates.trustAll();

		// Resets the shared flag, so a setShowLoading(false) made before a new Context gets its
		// manager is lost.
		showLoading = true;
	}

	public static RequestManager getInstance(Context context) {

		if (null == instance) {
			instance = new RequestManager(context);
		}
		// This is an identity check: a different Context, even one of the same screen class,
		// cancels and stops the old queue before a new one is built.
		if (context != instance.appContext) {
			instance.cancelRequests();
			instance = new RequestManager(context);
		}

		return instance;
	}

	/**
	 * 请求json数据通过json对象, map转换成json对象
	 *
	 * @param url
	 * @param params
	 * @param callback
	 * @return 返回当前请求的Request对象
	 */
	public Request<JSONObject> requestJson(String url, Map<String, Object> params,
                                           ResultCallback callback) {
		return requestJson(url, params, callback, showLoading);
	}

    /**
     * 请求json数据通过json对象
     *
     * @param url
     * @param params json对象
     * @param callback
     * @return 返回当前请求的Request对象
     */
    public Request<JSONObject> requestJson(String url, JSONObject params,
                                       ResultCallback callback) {
        return requestJson(url, params, callback, showLoading);
    }

	public Request<String> requestString(final String url, Map<String, ?> params, ResultCallback callback) {
		return this.requestString(url, params, callback, showLoading);
	}

	/**
	 * 请求json数据通过json对象 可以自己start loading
	 *
	 * @param url
	 * @param params
	 * @param callback
	 * @param showLoading
	 * @return 返回当前请求的Request对象
	 */
	public Request<JSONObject> requestJson(String url, Map<String, Object> params,
                                           ResultCallback callback, boolean showLoading) {
        // Gson writes the map as JSON text, which org.json parses back; on a JSONException obj
        // stays null.
        String paramsJson = JsonUtils2.toJson(params);
        JSONObject obj = null;
        try {
            obj = new JSONObject(paramsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson(url, obj, callback, showLoading);
    }

	public Request<JSONObject> requestJson(String url, JSONObject params,
											   ResultCallback callback, boolean showLoading) {
		this.showLoading(showLoading);
		CommonUtils2.log(getClass(), "url = %s,  params = %s", url, params.toString());
		// Volley's add returns the same request it was given, so the tag set next lands on the
		// queued request.
		Request<JSONObject> req = requestQueue.add(new GzipJsonObjectRequest(
				url, params, new JsonResponseListener(callback, appContext),
				new VolleyErrorListener(callback)));
		// This Context tag is what cancelRequests and the loading dialog's cancel action match on.
		req.setTag(appContext);

		return req;
	}

	@SuppressWarnings("unchecked")
	public Request<String> requestString(final String url, Map<String, ?> params, ResultCallback callback, boolean showLoading) {
		this.showLoading(showLoading);
		CommonUtils2.log(getClass(), "url = %s,  params = %s", url, params.toString());
		// Gson writes the body, so the values need not be Strings.
		Request<String> req = requestQueue.add(new GzipStringRequest(url, (Map<String, String>) params, new StringResponseListener(callback, appContext),
				new VolleyErrorListener(callback)));
		req.setTag(appContext);
		return req;
	}

	public Request<String> requestStringWithTag(final String url, Map<String, String> params, ResultCallback callback, boolean showLoading,
						String tag, RequestQueue.RequestFinishedListener requestFinishedListener) {
		this.showLoading(showLoading);
		CommonUtils2.log(getClass(), "url = %s,  params = %s", url, params.toString());
		Request<String> req = requestQueue.add(new GzipStringRequest(url, params, new StringResponseListener(callback, appContext),
				new VolleyErrorListener(callback)));
		// A string tag means cancelRequests and the loading dialog's cancel action, which both
		// match appContext, leave this request running.
		req.setTag(tag);
		if (requestFinishedListener != null) {
			// The listener is registered on the whole queue, so it hears about every request that
			// finishes there, not only this one.
			requestQueue.addRequestFinishedListener(requestFinishedListener);
		}
		return req;
	}

	public Request<String> requestStringWithMethod(final int method, final String url, Map<String, String> params, ResultCallback callback) {
		// Unlike requestString, this builds a GsonStringRequest with the given HTTP method and a
		// StringResponseListener made without the Context.
		this.showLoading(showLoading);
		CommonUtils2.log(getClass(), "url = %s,  params = %s", url, params);
		Request<String> req = requestQueue.add(new GsonStringRequest(method, url,
				params, new StringResponseListener(callback),
				new VolleyErrorListener(callback)));
		req.setTag(appContext);
		return req;
	}

	public Request<String> post(String url, Map<String, ?> params, ResultCallback callback) {
		return post(url, params, callback, showLoading);
	}

	/**
	 * Same as requestString; request and sendRequest are other names of this call.
	 */
	public Request<String> post(String url, Map<String, ?> params, ResultCallback callback,
								boolean showLoading) {
		return requestString(url, params, callback, showLoading);
	}

	public Request<String> request(String url, Map<String, ?> params, ResultCallback callback) {
		return post(url, params, callback, showLoading);
	}

	public Request<String> request(String url, Map<String, ?> params, ResultCallback callback,
								   boolean showLoading) {
		return post(url, params, callback, showLoading);
	}

	public Request<String> sendRequest(String url, Map<String, ?> params, ResultCallback callback) {
		return post(url, params, callback, showLoading);
	}

	public Request<String> sendRequest(String url, Map<String, ?> params, ResultCallback callback,
									   boolean showLoading) {
		return post(url, params, callback, showLoading);
	}

	public Request<JSONObject> postJson(String url, Map<String, ?> params, ResultCallback callback) {
		return postJson(url, params, callback, showLoading);
	}

	/**
	 * requestJson for params of any value type.
	 */
	@SuppressWarnings("unchecked")
	public Request<JSONObject> postJson(String url, Map<String, ?> params, ResultCallback callback,
										boolean showLoading) {
		// The cast is unchecked; requestJson serializes the values with Gson, whatever their type.
		return requestJson(url, (Map<String, Object>) params, callback, showLoading);
	}

	/**
	 * 请求json数据通过json对象
	 *
	 * @param url
	 * @param params
	 * @param callback
	 * @return 返回当前请求的Request对象
	 */
	public Request<JSONObject> requestJsonChecked(String url, JSONObject params,
                                           ResultCallback callback, boolean showLoading) {
		// With no active network the user sees a short toast and null is returned, so callers must
		// handle a null request.
		if (!isNetworkAvailable(appContext)) {
			Toast.makeText(appContext, R.string.net_error_check, 0).show();
			return null;
		}

		CommonUtils2.log(getClass(), "url = %s,  params = %s", url, params.toString());
		Request<JSONObject> req = requestQueue
				.add(new GzipJsonObjectRequest(url, params,
						new JsonResponseListener(callback, appContext),
						new VolleyErrorListener(callback)));
		// The dialog comes after queueing because its cancel action needs this request, and it
		// cancels only that request, not the others tagged with appContext.
		showCancellableLoading(true, RequestManager.showLoading, req);
		req.setTag(appContext);
		return req;
	}

	/**
	 * 请求json数据通过json对象 不带参数
	 *
	 * @param url
	 * @param callback
	 * @return 返回当前请求的Request对象
	 */
	public Request<JSONObject> requestJsonNoParams(String url, ResultCallback callback) {
		if (!isNetworkAvailable(appContext)) {
			Toast.makeText(appContext, R.string.net_error_check, 0).show();
			return null;
		}
		// Shows the dialog according to the static flag; the request body is an empty JSON object.
		showLoadingDefault();
		Request<JSONObject> req = requestQueue.add(new PlainJsonObjectRequest(url,
                new JSONObject(), new JsonResponseListener(callback,
                        appContext), new VolleyErrorListener(callback)));
		req.setTag(appContext);
		return req;
	}

	/**
	 * 取消所有以appContext请求
	 */
	public void cancelRequests() {
		// The guard makes a second call do nothing; afterwards this object has no queue, so new
		// requests must go through getInstance.
		if(requestQueue!=null&&appContext!=null){
			requestQueue.cancelAll(appContext);
			// stop ends the queue's dispatcher threads, so this queue can't be reused.
			requestQueue.stop();
			requestQueue=null;
			appContext=null;
			instance=null;
		}
		
	}

	public void setShowLoading(boolean showLoading) {
		RequestManager.showLoading = showLoading;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network reports false; otherwise the platform's availability flag decides.
		return cm.getActiveNetworkInfo() != null ? cm.getActiveNetworkInfo()
				.isAvailable() : false;
	}

	public static String buildUrl(Context context, String data) {
		// A missing token defaults to an empty string, which gives a URL ending in ?mfAppToken=.
		String token = PreferenceCache.getInstance(context).getString("token",
				"");
		StringBuilder ret = new StringBuilder(ApiUrl.SHOP_API_ROOT_URL);
		ret.append(data);
		// For example, data order/list with token abc yields the API root followed by
		// order/list?mfAppToken=abc.
		ret.append("?mfAppToken=").append(token);
		return ret.toString();
	}

	@Deprecated
	private synchronized void showLoadingDefault() {
		showLoading(showLoading);
	}

	private void showLoading(boolean showLoading) {
		if (showLoading) {
			// The parameter shadows the static flag, so only the argument decides.
			LoadingDialog.show(appContext, null).setOnCancelListener(
					new DialogInterface.OnCancelListener() {

						@Override
                        public void onCancel(DialogInterface dialog) {
							// Cancelling the dialog cancels all requests tagged with appContext;
							// then, if appContext is an Activity whose simple class name isn't
							// MainActivity, that Activity is finished.
							if (requestQueue != null)
								requestQueue.cancelAll(appContext);

							if (appContext != null) {
								String clsName = appContext.getClass().getSimpleName();
								if (!"MainActivity".equals(clsName) && appContext instanceof Activity) {
									((Activity) appContext).finish();
								}
							}

						}

					});
		}
	}

	private synchronized void showCancellableLoading(boolean cancelable,
			boolean showLoading, final Request<JSONObject> request) {
		if (showLoading) {
			LoadingDialog.show(appContext, null, false).setOnCancelListener(
					new DialogInterface.OnCancelListener() {

						@Override
                        public void onCancel(DialogInterface dialog) {
							if (request != null) {
								request.cancel();
							}

						}

					});
		}
	}

	/**
	 * Returns a new mutable map on each call, for the caller to fill.
	 */
	public synchronized static Map<String, Object> createEmptyParams(
			boolean showLoading) {
		Map<String, Object> emptyParams = new HashMap<String, Object>();

		return emptyParams;
	}

}

/*
 * Sends a Volley string request whose body is the params map serialized to JSON by Gson and
 * encoded with getParamsEncoding(), rather than form-encoded. The map sits in a protected field
 * that subclasses can read.
 */
package com.altevia.utils.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 使用Gson将参数序列化为请求体的请求
 * 
 */
public class GsonStringRequest extends StringRequest {
	protected Map<String, String> params;

	public GsonStringRequest(int method, String url,
			Map<String, String> params, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		// A sixty-second timeout with zero retries means a request that times out is not sent
		// again.
		setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		this.params = params;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		try {
			// If the encoding is unsupported, the stack trace is printed and null is returned, so
			// the request goes out with no body.
			return new Gson().toJson(params).getBytes(getParamsEncoding());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

}

package com.altevia.utils.http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * POST of a plain JSON body whose reply is plain JSON: no codec and no gzip, unlike
 * GzipJsonObjectRequest. Same 60-second timeout with no retries.
 */
public class PlainJsonObjectRequest extends JsonObjectRequest {

	public PlainJsonObjectRequest(String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, jsonRequest, listener, errorListener);
		setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}
}

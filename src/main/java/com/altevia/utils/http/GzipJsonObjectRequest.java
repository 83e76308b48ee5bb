/*
 * Builds a POST JSON request that encodes its JSON body with CodecUtils and attaches fixed client
 * headers plus the shared RequestManager.successCode token. On response it stores any returned
 * token back into that static field, so a token from one response goes out with later requests.
 * The body is gunzipped only when it starts with the gzip magic bytes. It is then parsed as JSON
 * directly, or after CodecUtils.decode when it is not valid JSON.
 */
package com.altevia.utils.http;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.altevia.utils.common.CodecUtils;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DeviceUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GzipJsonObjectRequest extends JsonObjectRequest {

	public GzipJsonObjectRequest(String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, jsonRequest, listener, errorListener);
		// Timeout of 60 000 ms and zero retries: a failed POST is reported to the error listener
		// rather than resent.
		setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	@Override
	public byte[] getBody() {
		String body = null;

		try {
			byte[] raw = super.getBody();
			// When the parent returns no bytes, body stays null and the method returns null, so no
			// body is sent.
			body = raw == null ? null : new String(raw, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (!TextUtils.isEmpty(body)) {
			// The JSON text is trimmed before encoding, and the encoded text is turned into bytes
			// with the platform default charset.
			body = CodecUtils.encode(body.trim());
			return body.getBytes();
		}

		return null;
	}

	@Override
	protected String getParamsEncoding() {
		return "UTF-8";
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		params.put("Charsert", getParamsEncoding());
		params.put("Content-Type", "application/json;charset=utf-8");
		params.put("app-version", String.valueOf("1.12.0"));
		params.put("app-type", "Android");
		params.put("phone-model", DeviceUtils.getPhoneModel());// 手机型号
		params.put("os-version", DeviceUtils.getOsVersion());// 手机系统版本号
		params.put("Accept-Encoding", "gzip,deflate");
		params.put("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3");
		// The token header is sent only once a non-empty token has been stored by an earlier
		// response.
		if (!CommonUtils2.isEmpty(RequestManager.successCode)) {
			params.put("x-auth-token", RequestManager.successCode);
		}
		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		String successCode = response.headers.get("x-auth-token");
		// An absent or empty token header leaves the stored token unchanged.
		if (!CommonUtils2.isEmpty(successCode)) {
			RequestManager.successCode = successCode;
		}
		try {
			String jsonString = decompressToString(response.data);
			JSONObject j = null;
			// A JSONException from either branch, including one from decoded text that is still
			// not JSON, becomes a Volley ParseError.
			if (JsonUtils2.isValidJson(jsonString)) {
				j = new JSONObject(jsonString);
			} else {
				j = new JSONObject(CodecUtils.decode(jsonString));
			}

			return Response.success(j,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

	/**
	 * Requires at least two bytes, because the magic check runs before the try. Lines are joined
	 * without separators using the default charset. A read failure is printed, and whatever text
	 * was read so far is returned.
	 */
	private String decompressToString(final byte[] bytes) {
		// gzip 魔数 0x1f 0x8b
		boolean isGzip = (readShort(new byte[] { bytes[0], bytes[1] }) == 0x1f8b);
		StringBuilder sb = new StringBuilder();
		InputStream is = null;
		try {
			ByteArrayInputStream bs = new ByteArrayInputStream(bytes);
			is = isGzip ? new GZIPInputStream(bs) : bs;
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is), 1000);
			String line = reader.readLine();
			while (line != null) {
				sb.append(line);
				line = reader.readLine();
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	private int readShort(byte[] data) {
		// Example: bytes 0x1f, 0x8b give (0x1f << 8) | 0x8b = 0x1f8b. A first byte above 0x7f
		// sign-extends to a negative value, so it can never match.
		return ((data[0] << 8) | (data[1] & 0xff));
	}
}

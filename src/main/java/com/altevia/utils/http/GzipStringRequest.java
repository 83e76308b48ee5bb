/*
 * Builds a POST string request whose params map is turned into JSON, encoded with CodecUtils and
 * sent as the body. It sends the same client headers and shared RequestManager.successCode token
 * as GzipJsonObjectRequest. On response it saves any new token, gunzips the body when it starts
 * with the gzip magic, and gives the listener either the text itself when it is valid JSON or its
 * CodecUtils.decode result. getBody reads the map through getParams, so a subclass that overrides
 * getParams changes the body.
 */
package com.altevia.utils.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.altevia.utils.common.CodecUtils;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DeviceUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class GzipStringRequest extends StringRequest {
    /**
     * A null or empty map means the request is sent without a body.
     */
    private Map<String, String> params;

    public GzipStringRequest(String url,
                             Map<String, String> params, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        // Sixty-second timeout and no retries, the same as the JSON variant.
        setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return this.params;
    }

    @Override
    protected String getParamsEncoding() {
        return "UTF-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Charsert", getParamsEncoding());
        params.put("app-version", String.valueOf("1.12.0"));
        params.put("app-type", "Android");
        params.put("phone-model", DeviceUtils.getPhoneModel());// 手机型号
        params.put("os-version", DeviceUtils.getOsVersion());// 手机系统版本号
        params.put("Accept-Encoding", "gzip,deflate");
        params.put("Content-Type", "application/json");
        params.put("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3");
        if (!CommonUtils2.isEmpty(RequestManager.successCode)) {
            params.put("x-auth-token", RequestManager.successCode);
        }
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String successCode = response.headers.get("x-auth-token");
        // The stored token is replaced only by a non-empty header value, so responses without the
        // header keep the current token.
        if (!CommonUtils2.isEmpty(successCode)) {
            RequestManager.successCode = successCode;
        }
        String j = null;
        try {
            // Read failures come back wrapped in IllegalStateException and become a ParseError.
            // Other exceptions fall through to the raw bytes in the default charset. Example: a
            // one-byte body throws ArrayIndexOutOfBoundsException on bytes[1] and is delivered
            // undecompressed.
            j = decompressToString(response.data);
        } catch (IllegalStateException ex) {
            return Response.error(new ParseError(ex));
        } catch (Exception ex) {
            j = new String(response.data);
        }
        // Text that is not JSON is assumed to be encoded and is decoded.
        if (JsonUtils2.isValidJson(j)) {
            return Response.success(j,
                    HttpHeaderParser.parseCacheHeaders(response));
        } else {
            // Text that fails to decode is not caught here; the outcome depends on what
            // CodecUtils.decode does.
            return Response.success(CodecUtils.decode(j),
                    HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Example: a map {"a":"1"} becomes its JSON text through JsonUtils2.toJson, is trimmed,
        // encoded, and sent as default-charset bytes.
        Map<String, String> params = getParams();
        String body = null;
        if (params != null && params.size() > 0) {
            body = JsonUtils2.toJson(params);
            return CodecUtils.encode(body.trim()).getBytes();
        }

        return null;
    }

    /**
     * Unlike the JSON variant, a read error is rethrown as IllegalStateException instead of
     * returning partial text, which lets parseNetworkResponse report it as a ParseError.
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
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private int readShort(byte[] data) {
        // Example: 0x1f, 0x8b yields 0x1f00 | 0x8b = 0x1f8b. The mask on the second byte stops its
        // sign bits from overwriting the first.
        return ((data[0] << 8) | (data[1] & 0xff));
    }
}

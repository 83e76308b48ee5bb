/*
 * Builds request strings signed through Md5Utils.toMds with AppConstants.SECRET_KEY, each one
 * carrying the merchant id under sp_no. buildSignedQuery signs a map that holds only sp_no.
 * buildSignedBody merges a request id, sp_no and the caller's fields, signs them through md5Sign,
 * and hands the result to buildSignString, which puts sign last.
 */
package com.altevia.mfshop.activity.credit;

import com.baidu.fsg.base.utils.Md5Utils;
import com.altevia.global.AppConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>请求参数签名</p>
 */
public class RequestSigner {

    /**
     * Yields key=value pairs for sp_no and sign joined by '&'. The order follows HashMap
     * iteration, so either key may come first.
     */
    public static String buildSignedQuery() {
        Map<String, String> signMap = new HashMap<>();
        signMap.put("sp_no", AppConstants.MERCHANT_ID);
        // The map is signed before sign is added, so the digest covers sp_no alone.
        String sign = signParams(signMap);
        signMap.put("sign", sign);
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = signMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            sb.append(entry.getKey() + "=" + entry.getValue()+ "&");
        }
        // Drops the trailing '&'. The map always has two entries here, so the builder is never
        // empty at this point.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static String signParams(Map<String, String> signMap) {
        JSONObject signJson = new JSONObject(signMap);
        // Wraps the map in a JSONObject and lets toMds compute the sign with the secret key and
        // '&' as separator.
        return Md5Utils.toMds(signJson, AppConstants.SECRET_KEY, "&");
    }

    /**
     * 构建签名后的请求参数
     * @param jsonObject 包含参数
     * @return 签名后的请求参数
     */
    public static String buildSignedBody(JSONObject jsonObject) {
        String merchantId = AppConstants.MERCHANT_ID;
        // The request id is the current epoch milliseconds as text, so two calls within the same
        // millisecond share it.
        String reqId = "" + System.currentTimeMillis();
        JSONObject map = new JSONObject();
        try {
            map.put("reqid", reqId);
            map.put("sp_no", merchantId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            Iterator<String> iterator = jsonObject.keys();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    try {
                        String key = iterator.next();
                        // Caller keys are copied after reqid and sp_no, so a caller key with
                        // either name replaces that value.
                        map.put(key, jsonObject.opt(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The map is signed before sign is appended, so the sign value is never part of its own
        // input.
        String signString = md5Sign(map);
        return buildSignString(map, signString);
    }

    public static String buildSignString(JSONObject jsonObject, String sign) {
        StringBuilder sb = new StringBuilder();
        if (jsonObject != null) {
            Iterator<String> iterator = jsonObject.keys();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.opt(key);
                    // Values are appended in their string form without URL encoding; a JSON null
                    // prints as null.
                    sb.append(key).append("=").append(value).append("&");
                }
            }
        }
        // sign always ends the string, with no trailing '&'. A null object yields only the sign
        // pair.
        sb.append("sign=").append(sign);
        return sb.toString();
    }

    public static String md5Sign(JSONObject jsonObject) {
        // A null object gives an empty sign instead of calling toMds.
        if (jsonObject != null) {
            return Md5Utils.toMds(jsonObject, AppConstants.SECRET_KEY, "&");
        }
        return "";
    }
}

package com.baidu.fsg.base.utils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Baidu RIM SDK's request signer (the SDK is not served by any registry): the
 * lowercase hex MD5 of the non-empty "key=value" pairs in key order, joined by the separator, with
 * "key=" + the secret key appended last. The "sign" field itself is left out.
 */
public class Md5Utils {

    public static String toMds(JSONObject json, String key, String separator) {
        List<String> names = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            names.add(it.next());
        }
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            String value = json.optString(name);
            if (!"sign".equals(name) && !value.isEmpty()) {
                sb.append(name).append('=').append(value).append(separator);
            }
        }
        sb.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

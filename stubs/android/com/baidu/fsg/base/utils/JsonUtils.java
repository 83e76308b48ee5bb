package com.baidu.fsg.base.utils;

import com.google.gson.Gson;

/**
 * Stand-in for the Baidu RIM SDK's JSON helper (the SDK is not served by any registry), backed by
 * Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

package com.altevia.utils.net;

import com.altevia.utils.http.JsonUtils2;

/**
 * Reads the data of a reply, as handed to an HttpCallback, into a bean.
 */
public class ResponseParser {

    private ResponseParser() {
    }

    public static <T> T parse(String result, Class<T> cls) {
        return JsonUtils2.fromJson(result, cls);
    }
}

package com.baidu.fsg.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu RIM SDK (ID-card OCR and face liveness; not served by any registry, and
 * its service can't be reached). What the service answers comes from a JVM system property, as
 * the handwriting stand-in does: "rim.ocr.front" / "rim.ocr.back" for "reconginzeIdCard" side 1 /
 * 2, "rim.face" for "startLivenessRecognize". Each holds the JSON of the callback data (e.g.
 * {"result":{...},"sign":"..."}); a "result" given as an object is handed on as its JSON text. An
 * unset property is answered with CODE_SERVICE_UNAVAILABLE and a "retMsg". Answers come on the
 * main thread.
 */
public class BaiduRIM {
    /** Code answered when no service answer is set: the service could not be reached. */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    private static final BaiduRIM INSTANCE = new BaiduRIM();

    public static BaiduRIM getInstance() {
        return INSTANCE;
    }

    public void accessRimService(Activity activity, Map<String, Object> params, final RimServiceCallback callback) {
        String property = "startLivenessRecognize".equals(params.get("method")) ? "rim.face"
                : "2".equals(String.valueOf(params.get("side"))) ? "rim.ocr.back" : "rim.ocr.front";
        String answer = System.getProperty(property);
        final Map<String, Object> data = new HashMap<>();
        final int code;
        if (answer == null) {
            code = CODE_SERVICE_UNAVAILABLE;
            data.put("retMsg", "识别服务不可用");
        } else {
            code = 0;
            JsonObject json = new JsonParser().parse(answer).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                data.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : new Gson().toJson(v));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, data);
            }
        });
    }
}

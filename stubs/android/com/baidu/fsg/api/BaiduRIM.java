package com.baidu.fsg.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu RIM SDK (ID-card OCR and face liveness; not served by any registry, and
 * its service can't be reached). Every request is answered, on the main thread, with a failure
 * code and a message, which drives the app's error branch.
 */
public class BaiduRIM {
    /** Code answered to every request: the service could not be reached. */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    private static final BaiduRIM INSTANCE = new BaiduRIM();

    public static BaiduRIM getInstance() {
        return INSTANCE;
    }

    public void accessRimService(Activity activity, Map<String, Object> params, final RimServiceCallback callback) {
        final Map<String, Object> data = new HashMap<>();
        data.put("retMsg", "识别服务不可用");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_SERVICE_UNAVAILABLE, data);
            }
        });
    }
}

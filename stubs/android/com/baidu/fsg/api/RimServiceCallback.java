package com.baidu.fsg.api;

import java.util.Map;

/**
 * Stand-in for the Baidu RIM SDK's result callback (the SDK is not served by any registry). code
 * 0 is success with "result" and "sign" in data; otherwise data carries "retMsg".
 */
public interface RimServiceCallback {
    void onResult(int code, Map<String, Object> data);
}

package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. The real SDK (alipaysdk-android 15.8.40) is served, but
 * its payV2 starts Alipay's own pay screens and waits for them without a time limit, so it never
 * returns under Robolectric. This stand-in never pays: payV2 answers at once as a payment the user
 * cancelled (resultStatus 6001).
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}

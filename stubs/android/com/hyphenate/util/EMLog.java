package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Hyphenate SDK's logger (the kefu SDK is not served by any registry): writes to
 * the Android log.
 */
public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

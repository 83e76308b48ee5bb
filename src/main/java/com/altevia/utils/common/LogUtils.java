package com.altevia.utils.common;

import android.util.Log;

import com.altevia.global.AppConstants;

/**
 * Debug log. Writes only while AppConstants.debugMode is on, so replies, tokens and request
 * parameters stay out of the log of a release run.
 */
public class LogUtils {

    public static final String TAG = "MFShop";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (AppConstants.debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        d(msg);
    }
}

package com.altevia.utils.common;

import android.content.Context;

/**
 * Stand-in for the system part of the offline handwriting-recognition engine (HCI cloud SDK),
 * which no registry serves. init always succeeds (0) and release does nothing; recognition
 * itself is HciCloudHwrHelper.
 */
public class HciCloudSysHelper {

    private static final HciCloudSysHelper INSTANCE = new HciCloudSysHelper();

    public static HciCloudSysHelper getInstance() {
        return INSTANCE;
    }

    /** 0 = success, as the engine's error codes go. */
    public int init(Context context) {
        return 0;
    }

    public void release() {
    }
}

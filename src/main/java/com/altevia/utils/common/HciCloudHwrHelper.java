package com.altevia.utils.common;

import android.content.Context;

/**
 * Stand-in for the offline handwriting recognizer of the HCI cloud SDK, which no registry serves.
 * initHwr always succeeds (0). recognize ignores the strokes and returns the characters set in the
 * JVM system property "hwr.result" (e.g. -Dhwr.result=张三), or "" when it is unset, which the
 * signature page treats as nothing recognized.
 */
public class HciCloudHwrHelper {

    public static final String RESULT_PROPERTY = "hwr.result";

    private static final HciCloudHwrHelper INSTANCE = new HciCloudHwrHelper();

    public static HciCloudHwrHelper getInstance() {
        return INSTANCE;
    }

    public int initHwr(Context context, String capKey) {
        return 0;
    }

    public String recognize(short[] strokes, String capKey) {
        return System.getProperty(RESULT_PROPERTY, "");
    }

    public void release() {
    }
}

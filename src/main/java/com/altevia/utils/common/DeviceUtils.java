package com.altevia.utils.common;

import android.os.Build;

/**
 * Device facts sent in every request header.
 */
public class DeviceUtils {

    /** 手机型号, e.g. "MI 8". */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** 系统版本号, e.g. "9". */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}

package com.device.info.util;

import android.app.Activity;
import android.provider.Settings;

/**
 * Stand-in for a small device-id utility whose library no registry is known to serve: the
 * device's Android ID.
 */
public class DeviceIdUtils {

    public static String getDeviceId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

package com.altevia.utils.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * 系统定位. The callers check the location permission before calling.
 */
public class LocationUtils {

    /** Whether GPS or network location is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The most recent known position as "longitude,latitude", or "" when there is none or the
     * permission is missing.
     */
    public static String getLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return "";
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return "";
        }
        return best == null ? "" : best.getLongitude() + "," + best.getLatitude();
    }
}

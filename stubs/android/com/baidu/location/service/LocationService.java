package com.baidu.location.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location service wrapper (the Baidu location SDK is not served by any
 * registry, and its location server can't be reached). start() delivers, on the main thread, the
 * fix given by the JVM system property "baidu.location" as BDLocation JSON, for example
 * {"province":"上海市","city":"上海市","district":"浦东新区","latitude":31.2,"longitude":121.5};
 * without that setting no fix is delivered.
 */
public class LocationService {
    public static final String LOCATION_PROPERTY = "baidu.location";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationService(Context context) {
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (option == null) {
            option = new LocationClientOption();
        }
        return option;
    }

    public void setLocationOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        String json = System.getProperty(LOCATION_PROPERTY);
        if (started || json == null || json.isEmpty()) {
            return;
        }
        started = true;
        final BDLocation location = new Gson().fromJson(json, BDLocation.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}

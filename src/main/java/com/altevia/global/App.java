/*
 * Tracks every activity from creation to destruction through lifecycle callbacks registered in
 * onCreate, so finishActivity, finishAllActivity and exit can close screens by class or all at
 * once. onCreate also stores the instance returned by getInstance, initialises the analytics
 * tracker and builds the location service.
 */
package com.altevia.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.altevia.mfshop.BuildConfig;
import com.altevia.utils.analytics.SensorsTracker;
import com.baidu.location.service.LocationService;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.util.ArrayList;
import java.util.List;

/**
 * The application logic, loaded by name by SampleApplication (Tinker). Keeps the list of open
 * activities so that screens can finish others, and sets up the services the screens use.
 */
public class App extends DefaultApplicationLike {
    /** 渠道号，登录注册时上报 */
    public static String channel = BuildConfig.CHANNEL_ID;
    /**
     * Null until onCreate runs.
     */
    private static App instance;

    public LocationService locationService;
    /**
     * Holds each activity between its onActivityCreated and onActivityDestroyed callbacks.
     */
    private final List<Activity> activities = new ArrayList<>();
    private long lastBackPressed;

    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
               long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        SensorsTracker.init(getApplication());
        locationService = new LocationService(getApplication());
    }

    /** 关闭列表中这些类的页面 */
    public void finishActivity(List<Class> classes) {
        // Loops over a copy so the tracked list can change while activities are finishing.
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches exact classes only, so a subclass of a listed class is not finished.
            if (classes.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * The context is not used; this finishes every tracked activity.
     */
    public void exit(Context context) {
        finishAllActivity();
    }

    /** 两秒内连按两次返回键退出 */
    public void exitBy2Click(Activity activity) {
        long now = System.currentTimeMillis();
        // Example: with lastBackPressed at 0, a press at 10000 ms shows the toast and stores
        // 10000. A second press at 11500 is 1500 ms later and exits; one at 12500 would show the
        // toast again.
        if (now - lastBackPressed > 2000) {
            lastBackPressed = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            exit(activity);
        }
    }
}

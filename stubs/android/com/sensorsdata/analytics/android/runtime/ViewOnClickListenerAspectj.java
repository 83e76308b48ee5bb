package com.sensorsdata.analytics.android.runtime;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;

/**
 * Stand-in for the SensorsData AspectJ runtime's click aspect (SensorsAnalyticsSDK-Runtime is not
 * served). The app calls this advice itself after its click handlers; the clicked view, the
 * join point's first argument, is passed on to the served SDK's auto-track helper.
 */
public class ViewOnClickListenerAspectj {
    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onButterknifeClickAOP(JoinPoint joinPoint) throws Throwable {
        onViewClickAOP(joinPoint);
    }

    public void onViewClickAOP(JoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        if (args.length > 0 && args[0] instanceof View) {
            SensorsDataAutoTrackHelper.trackViewOnClick((View) args[0]);
        }
    }
}

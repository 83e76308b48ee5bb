package com.sensorsdata.analytics.android.runtime;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Stand-in for the SensorsData AspectJ runtime's fragment aspect (SensorsAnalyticsSDK-Runtime is
 * not served). The app weaves its fragments by hand and calls this advice itself; it passes the
 * fragment events on to the served SDK's auto-track helper. onCreateView's advice runs the body
 * through proceed() and returns the view it built.
 */
public class FragmentAspectj {
    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        Object view = joinPoint.proceed();
        Object[] args = joinPoint.getArgs();
        if (view instanceof View) {
            Bundle state = args.length > 2 && args[2] instanceof Bundle ? (Bundle) args[2] : null;
            SensorsDataAutoTrackHelper.onFragmentViewCreated(joinPoint.getTarget(), (View) view, state);
        }
        return view;
    }

    public void onResumeMethod(JoinPoint joinPoint) throws Throwable {
        SensorsDataAutoTrackHelper.trackFragmentResume(joinPoint.getTarget());
    }

    public void setUserVisibleHintMethod(JoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        if (args.length > 0 && args[0] instanceof Boolean) {
            SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(joinPoint.getTarget(), (Boolean) args[0]);
        }
    }
}

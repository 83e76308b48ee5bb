package com.altevia.utils.common;

import android.view.View;

/**
 * Guards against double taps.
 */
public class ViewClickUtils {

    private static final long GUARD_MILLIS = 500;

    /**
     * Disables the tapped view for GUARD_MILLIS, so a quick second tap does nothing.
     */
    public static void checkClick(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, GUARD_MILLIS);
    }
}

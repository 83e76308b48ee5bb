package com.altevia.utils.common;

import android.content.Context;
import android.widget.TextView;

/**
 * The captcha countdown of the SMS-code dialog: VcodeCountDownTimer with its own tick interval
 * and no background change.
 */
public class TimeCountUtil extends VcodeCountDownTimer {

    public TimeCountUtil(Context context, long millisInFuture, long interval, TextView button) {
        super(millisInFuture, interval, button, context, null, 0);
    }
}

package com.altevia.utils.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时. While it runs the button is disabled and reads "59s后重新获取" and so on; when
 * it ends the button is enabled again, reads "重新获取", gets the given background (a drawable or
 * colour resource, 0 for none) and the listener, if any, is told.
 * The button is not disabled by start() itself: the screens check isEnabled() right after start()
 * to decide whether to send a code, and disable it then.
 */
public class VcodeCountDownTimer extends CountDownTimer {

    public interface OnFinishListener {
        void onFinish();
    }

    protected final TextView button;
    protected final Context context;
    private final OnFinishListener listener;
    private final int finishBackgroundRes;

    public VcodeCountDownTimer(long millisInFuture, TextView button, Context context,
                               OnFinishListener listener, int finishBackgroundRes) {
        this(millisInFuture, 1000, button, context, listener, finishBackgroundRes);
    }

    protected VcodeCountDownTimer(long millisInFuture, long interval, TextView button, Context context,
                                  OnFinishListener listener, int finishBackgroundRes) {
        super(millisInFuture, interval);
        this.button = button;
        this.context = context;
        this.listener = listener;
        this.finishBackgroundRes = finishBackgroundRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(String.format("%ds后重新获取", (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
        if (finishBackgroundRes != 0) {
            button.setBackgroundResource(finishBackgroundRes);
        }
        if (listener != null) {
            listener.onFinish();
        }
    }
}

/*
 * Shakes views sideways and vibrates once, reusing one animation and Vibrator set up in the
 * constructor.
 */
package com.altevia.utils.common;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 抖动与震动反馈
 */

public class ShakeFeedback {

    private Animation shakeAnimation;
    private Vibrator vibrator;

    /**
     * 构造函数
     *
     * @param context
     */
    public ShakeFeedback(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        shakeAnimation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        shakeAnimation.setDuration(300);
        // Eight cycles of the 0 to 10 pixel move fit into the 300 ms duration.
        shakeAnimation.setInterpolator(new CycleInterpolator(8));
    }

    /**
     * 抖动控件并震动
     */
    public void shake(View... views) {
        for (View view : views) {
            view.startAnimation(shakeAnimation);
        }
        // Pattern {0, 500} means no delay, then 500 ms of vibration; -1 means no repeat.
        vibrator.vibrate(new long[]{0, 500}, -1);
    }
}

package com.altevia.utils.common;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Title bar swaps on the product page: the incoming view slides down into place, the outgoing one
 * slides up out of sight.
 */
public class SlideAnimations {

    private static final long DURATION = 300;

    public static Animation getShowAnimation() {
        return slide(-1f, 0f);
    }

    public static Animation getHideAnimation() {
        return slide(0f, -1f);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}

package com.altevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Strip at the top of a title bar as tall as the system status bar, so a screen drawn under a
 * translucent status bar can colour that area (setBackgroundColor/Resource).
 */
public class StatusBarLayout extends View {

    public StatusBarLayout(Context context) {
        super(context);
    }

    public StatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}

/*
 * Puts one fixed-size TextView in this layout with a GradientDrawable as its background; setTv
 * sets the text, and setBackground changes only the colour of that drawable's stroke, keeping its
 * width.
 */
package com.altevia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One character of the name being signed, in a square box; setBackground(true) outlines the box
 * in red to mark the character to write next.
 */
public class TextViewWithRecBg extends LinearLayout {

    private final TextView textView;
    private final GradientDrawable box = new GradientDrawable();
    private final int strokeWidth;

    public TextViewWithRecBg(Context context) {
        this(context, null);
    }

    public TextViewWithRecBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // One pixel per dp, rounded down but at least 1: density 1.5 gives 1, density 3 gives 3.
        strokeWidth = Math.max(1, (int) density);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundDrawable(box);
        int size = (int) (40 * density);
        LayoutParams lp = new LayoutParams(size, size);
        // At density 2 the box is 80 px square, with 10 px on each side.
        lp.setMargins(size / 8, 0, size / 8, 0);
        addView(textView, lp);
        setBackground(false);
    }

    public void setTv(String text) {
        textView.setText(text);
    }

    /**
     * An overload by parameter type, not View.setBackground(Drawable), so this layout's own
     * background stays as it is.
     */
    public void setBackground(boolean highlighted) {
        box.setStroke(strokeWidth, highlighted ? Color.parseColor("#FF4A4A") : Color.parseColor("#CCCCCC"));
    }
}

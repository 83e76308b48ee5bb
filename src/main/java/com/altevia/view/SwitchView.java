/*
 * Keeps one boolean that setOpened and performClick change and onDraw reads to pick the track
 * colour and the knob side; each change invalidates the view, so the next frame shows it.
 */
package com.altevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a white knob, red and knob right when opened. A click
 * toggles it before the click listener runs, so the listener reads the new state.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain View handles no taps unless it is clickable, so without this performClick would
        // never run.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp, e.g. 96 by 56 px at density 2; resolveSize lets an exact parent
        // spec, or a smaller at-most one, win.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? Color.parseColor("#FF4A4A") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, r, r, paint);
        // At h 56, r is 28 and the inset 4, so the knob's radius is 24 and its centre sits r in
        // from the left end when off or from the right end when on.
        float inset = h / 14;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? w - r : r, r, r - inset, paint);
    }
}

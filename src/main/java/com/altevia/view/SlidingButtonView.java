/*
 * Horizontal scroll row whose single child is wider than the row, the extra width holding the
 * buttons. onTouchEvent reports every press and move to the listener and, on release, lets the
 * scroll view finish the gesture and then snaps to open or closed. openMenu and closeMenu scroll
 * to either end and keep the open flag; only opening is reported to the listener.
 */
package com.altevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to show the buttons laid out after its screen-wide content (such as
 * delete). Released past half the buttons' width it opens, otherwise it springs back.
 */
public class SlidingButtonView extends HorizontalScrollView {

    public interface onSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }

    private onSlidingButtonListener listener;
    /**
     * Tracks the last snap target; it is set when a scroll begins, not when it ends.
     */
    private boolean open;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(onSlidingButtonListener listener) {
        this.listener = listener;
    }

    /** Width of the buttons: how far the content scrolls beyond the row. */
    private int menuWidth() {
        // With the child 1280px wide and the row 1080px, the buttons are 200px wide; it is zero
        // when the child is not wider.
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    public boolean isOpen() {
        return open;
    }

    public void openMenu() {
        smoothScrollTo(menuWidth(), 0);
        open = true;
        if (listener != null) {
            listener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The ScrollView handles the release first, then the snap below replaces any
                // scroll it started.
                super.onTouchEvent(ev);
                // With 200px of buttons, a release at scrollX 120 (at least 100) opens and 80
                // closes; with no buttons it always closes.
                if (getScrollX() >= menuWidth() / 2 && menuWidth() > 0) {
                    openMenu();
                } else {
                    closeMenu();
                }
                // Returning here keeps the release from being handed to the ScrollView a second
                // time.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}

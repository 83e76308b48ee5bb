/*
 * Vertical scroll container that takes over vertical drags from its children and forwards its
 * scroll position. onInterceptTouchEvent records where a gesture starts and claims it once the
 * finger has moved farther than the touch slop. onScrollChanged passes each scroll change on to
 * the listener after the ScrollView's own handling.
 */
package com.altevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView holding RecyclerViews: a vertical drag scrolls this view rather than an inner list,
 * and every scroll change is reported to the ScrollViewListener.
 */
public class ScrollViewForRecyclerView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollViewForRecyclerView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;
    private final int touchSlop;
    private float downY;

    public ScrollViewForRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollViewForRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used at both ends of the comparison, so the distance is
                // unaffected by this view's own scroll or position.
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance is checked; once past the slop the gesture goes to this
                // ScrollView and inner lists stop receiving it.
                if (Math.abs(ev.getRawY() - downY) > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

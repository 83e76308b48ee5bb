/*
 * Two full-size panes stacked vertically and slid as one with translationY. onMeasure sizes each
 * child to the layout; onLayout puts the first child on screen and the second one height below it.
 * offset (0 to height) is the single slide position, set only through applyOffset, which moves
 * both panes. A drag is claimed in onInterceptTouchEvent only when the pane in view cannot scroll
 * further that way, tracked in onTouchEvent, then settled by slideTo, which animates offset and
 * changes status and notifies the listener only when the motion completes.
 */
package com.altevia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Product page of two panes one above the other: the summary (first child) and the details (second
 * child). Pulling up at the end of the summary slides the details in (OPEN); pulling down at the
 * top of the details slides back (CLOSE). A pull shorter than a fifth of the height springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    /**
     * Share of the height a pull must exceed to switch panes: on a 1000px layout, more than 200px.
     */
    private static final float THRESHOLD = 0.2f;
    /**
     * Animation length in milliseconds.
     */
    private static final long DURATION = 300;

    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    /** How far the panes are moved up, 0 (summary) to the height (details). */
    private float offset;
    private float downY;
    /**
     * True while a pull is under way; onLayout then leaves offset alone so a relayout does not
     * snap the panes.
     */
    private boolean dragging;
    /**
     * Page index handed to canScroll for the details pane; setViewPagerCurrent keeps it in step.
     */
    private int viewPagerCurrent;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * The page shown by the details' ViewPager, whose content decides when a pull down closes.
     */
    public void setViewPagerCurrent(int position) {
        viewPagerCurrent = position;
    }

    public void smoothOpen(boolean smooth) {
        slideTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(Status.CLOSE, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets exactly the layout's own size, so both panes are one screen tall.
            getChildAt(i).measure(w, h);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        // Only the first two children are placed; the second sits one height below the first, out
        // of view until the panes move up.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * h, w, (i + 1) * h);
        }
        // When at rest, re-applies the offset for the current status so a size change keeps the
        // open pane fully in view.
        if (!dragging && (animator == null || !animator.isRunning())) {
            applyOffset(status == Status.OPEN ? h : 0);
        }
    }

    private void applyOffset(float value) {
        // Clamped so the panes never move past either end, whatever the drag or animation value.
        offset = Math.max(0, Math.min(value, getHeight()));
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).setTranslationY(-offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Finger moving up (dy negative) while the summary shows, and the summary cannot
                // scroll any further down, so the pull becomes a slide.
                if (status == Status.CLOSE && dy < -touchSlop && !canScroll(getChildAt(0), 1, -1)) {
                    dragging = true;
                } else if (status == Status.OPEN && dy > touchSlop && !canScroll(getChildAt(1), -1, viewPagerCurrent)) {
                    dragging = true;
                }
                if (dragging) {
                    // Resets the start point so the slide begins at zero instead of jumping by the
                    // slop distance.
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        int h = getHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Taking the down event keeps later moves coming here when no child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                float dy = ev.getY() - downY;
                // New offset is the resting offset minus the finger travel: closed and pulled up
                // 150px gives offset 150; open on a 1000px layout and pulled down 250px gives 750.
                applyOffset((status == Status.OPEN ? h : 0) - dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (status == Status.CLOSE) {
                    // Example on a 1000px layout: released at offset 150 stays CLOSE (not above
                    // 200); at 300 it opens.
                    slideTo(offset > h * THRESHOLD ? Status.OPEN : Status.CLOSE, true);
                } else {
                    // Open side measures the pull from the bottom: offset 750 means 250px down,
                    // above 200, so it closes.
                    slideTo(h - offset > h * THRESHOLD ? Status.CLOSE : Status.OPEN, true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void slideTo(final Status target, boolean smooth) {
        if (animator != null) {
            // Cancelling fires that animator's cancel callback, so its end callback will not
            // change the status.
            animator.cancel();
        }
        float end = target == Status.OPEN ? getHeight() : 0;
        // Jumps without animation when asked to, or before layout when there is no height to
        // animate over.
        if (!smooth || getHeight() == 0) {
            applyOffset(end);
            setStatus(target);
            return;
        }
        // Starts from the current offset, so a release mid-drag continues from where the finger
        // left the panes.
        animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Status changes only when the animation actually completes.
                if (!canceled) {
                    setStatus(target);
                }
            }
        });
        animator.start();
    }

    private void setStatus(Status target) {
        // The listener hears only real changes; sliding back to the same status reports nothing.
        if (status != target) {
            status = target;
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    /**
     * Whether the view, or a shown view inside it, can still scroll in the direction (1 down, -1
     * up). In a ViewPager only the page at pagerPosition counts (-1: the page in view).
     */
    private static boolean canScroll(View view, int direction, int pagerPosition) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // For a direct ViewPager the page is matched by position: with width 1080 and no
            // margin, a page whose left is 2160 is page 2.
            int position = pagerPosition >= 0 ? pagerPosition : pager.getCurrentItem();
            int pageWidth = pager.getWidth() + pager.getPageMargin();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (pageWidth > 0 && Math.round((float) page.getLeft() / pageWidth) == position) {
                    // Inside the page, nested pagers fall back to their current item.
                    return canScroll(page, direction, -1);
                }
            }
            return false;
        }
        // ViewPager is handled before this general ViewGroup case so that only one of its pages is
        // searched, not all of them; for other groups the pager position is passed down.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction, pagerPosition)) {
                    return true;
                }
            }
        }
        return false;
    }
}

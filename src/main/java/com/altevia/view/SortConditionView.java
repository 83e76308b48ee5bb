/*
 * Small sort indicator drawn in code: an upward triangle over a downward one, split by a gap. The
 * three setters store one of three tags and redraw; onDraw colours the triangle matching the tag
 * in the accent colour and leaves the other grey, so NONE shows both grey. onMeasure wants 8 by 12
 * dp unless the parent's measure spec overrides it.
 */
package com.altevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sort arrows beside a sort label of the search results: an up and a down triangle, the one of the
 * current direction highlighted. Its tag is "NONE", "ASCEND" or "DESCEND".
 */
public class SortConditionView extends View {

    public static final String NONE = "NONE";
    public static final String ASCEND = "ASCEND";
    public static final String DESCEND = "DESCEND";

    /**
     * Accent colour for the active direction.
     */
    private static final int ON = Color.parseColor("#FF4A4A");
    /**
     * Colour for the inactive direction.
     */
    private static final int OFF = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Starts as NONE, so both triangles are grey until a direction is set.
     */
    private String currentSortTag = NONE;

    public SortConditionView(Context context) {
        this(context, null);
    }

    public SortConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public String getCurrentSortTag() {
        return currentSortTag;
    }

    public void setSortNone() {
        setSort(NONE);
    }

    public void setSortAscend() {
        setSort(ASCEND);
    }

    public void setSortDescend() {
        setSort(DESCEND);
    }

    private void setSort(String tag) {
        currentSortTag = tag;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 8 by 12 dp size under WRAP_CONTENT and uses the parent's size when
        // given exactly or when it is smaller.
        setMeasuredDimension(resolveSize((int) (8 * density), widthMeasureSpec),
                resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Gap between the triangles is one twelfth of the height on each side of the middle: at
        // height 36, half is 18 and gap 3.
        float gap = h / 12;
        float half = h / 2;
        path.reset();
        // Up triangle: apex at top centre, base across the full width at half minus gap (y 15 at
        // height 36).
        path.moveTo(w / 2, 0);
        path.lineTo(w, half - gap);
        path.lineTo(0, half - gap);
        path.close();
        paint.setColor(ASCEND.equals(currentSortTag) ? ON : OFF);
        canvas.drawPath(path, paint);
        path.reset();
        // Down triangle: base at half plus gap (y 21 at height 36), apex at bottom centre.
        path.moveTo(0, half + gap);
        path.lineTo(w, half + gap);
        path.lineTo(w / 2, h);
        path.close();
        paint.setColor(DESCEND.equals(currentSortTag) ? ON : OFF);
        canvas.drawPath(path, paint);
    }
}

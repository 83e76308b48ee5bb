/*
 * Adds a gap after each RecyclerView item, below it for VERTICAL or to its left for HORIZONTAL,
 * and can paint that gap in a solid color. getItemOffsets reserves dividerSize pixels per item,
 * leaving adapter position 0 without a gap when skipFirst is set, and onDraw fills a rectangle of
 * the same size beside each attached child. White means "no color": no Paint is created and
 * nothing is drawn, so the gap shows whatever lies behind the list.
 */
package com.altevia.mfshop.adapter.home;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Both methods test only for VERTICAL, so any other orientation value behaves as HORIZONTAL.
     */
    public static final int VERTICAL = 0;

    public static final int HORIZONTAL = 1;

    private boolean skipFirst = false;
    private int dividerSize;
    private int dividerColor = Color.WHITE;
    private int orientation;

    private Paint dividerPaint;

    public DividerItemDecoration(int dividerSize, int orientation) {
        this(dividerSize, orientation, false);
    }

    public DividerItemDecoration(int dividerSize, int orientation, boolean skipFirst) {
        this(dividerSize, orientation, Color.WHITE, skipFirst);
    }

    public DividerItemDecoration(int dividerSize, int orientation, int dividerColor, boolean skipFirst) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.skipFirst = skipFirst;
        this.dividerColor = dividerColor;

        // The paint exists only for non-white colors, and onDraw checks the same condition before
        // using it.
        if (this.dividerColor != Color.WHITE) {
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStyle(Paint.Style.FILL);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Mirrors the constructor's check, so drawRect is only reached once dividerPaint has been
        // created.
        if (this.dividerColor != Color.WHITE) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Dividers are drawn under each child, below its bottom margin and across the
                // parent's padded width for VERTICAL; otherwise left of the child's left margin.
                if (orientation == VERTICAL) {
                    // Example: a child with bottom 200 and bottomMargin 4, with dividerSize 2,
                    // gets a rectangle from y 204 to y 206, across the padded width.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + dividerSize;
                    c.drawRect(new Rect(left, top, right, bottom), dividerPaint);
                } else {
                    // Example: a child with left 100 and leftMargin 0, with dividerSize 2, gets a
                    // rectangle from x 98 to x 100, matching the left offset reserved below.
                    int dividerRight = child.getLeft() - params.leftMargin;
                    int dividerLeft = dividerRight - dividerSize;
                    c.drawRect(new Rect(dividerLeft, parent.getPaddingTop(), dividerRight,
                            parent.getHeight() - parent.getPaddingBottom()), dividerPaint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int divider = dividerSize;
        int position = parent.getChildAdapterPosition(view);
        // Returning leaves outRect untouched, so the first item gets no gap.
        if (skipFirst && position == 0) {
            return;
        }

        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider);
        } else {
            outRect.set(divider, 0, 0, 0);
        }

    }
}

/*
 * Sizes a RecyclerView to the full extent of all its items rather than to the visible window.
 * onMeasure walks every adapter position. For each one, measureScrapChild fetches, measures and
 * recycles the item view, writing its size into a shared two-slot buffer. onMeasure then sums
 * those sizes along the scroll axis and takes the cross-axis size from the first item, except that
 * a dimension whose parent spec is EXACTLY keeps the parent's size.
 */
package com.altevia.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();

    /**
     * Reused output buffer where slot 0 is width and slot 1 is height, both including margins. It
     * is overwritten for each item, so an item whose measurement throws contributes the values
     * left from the previous measurement.
     */
    private int[] mMeasuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        int wrap_w = View.MeasureSpec.getSize(widthSpec);
        int wrap_h = View.MeasureSpec.getSize(heightSpec);
        //再根据Orientation计算出长宽
        int width = 0, height = 0;
        // Example, vertical with items 40, 50 and 60 tall and the first one 300 wide: height ends
        // at 150 and width at 300. With no items the result is 0 by 0 unless a spec is EXACTLY.
        for (int i = 0; i < getItemCount(); i++) {
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);

            if (getOrientation() == HORIZONTAL) {
                width = width + mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height = height + mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }
        }

        // Only EXACTLY replaces the computed size; AT_MOST and UNSPECIFIED keep the sum, so the
        // result can exceed an AT_MOST limit.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = wrap_w;
            default:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = wrap_h;
            default:
                break;
        }

        setMeasuredDimension(width, height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {

        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The manager's padding is subtracted from the space offered to the child, but
                // onMeasure does not add it back to the totals.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Returns the view to the recycler's pool so the later layout pass can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            // measuring failures are ignored
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}

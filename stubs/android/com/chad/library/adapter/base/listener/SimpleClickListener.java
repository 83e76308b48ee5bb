/*
 * Feeds each intercepted touch to a GestureDetectorCompat, which is rebuilt whenever the
 * RecyclerView changes. Single taps and long presses become item or child callbacks, and the touch
 * is never consumed.
 */
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's touch-based row listener (no registry serves
 * the 2.x builds). Added with RecyclerView.addOnItemTouchListener, it turns taps and long presses
 * on rows into item callbacks, or child callbacks when the tap hits a view registered with
 * BaseViewHolder.addOnClickListener. Header, footer, empty and load-more rows are ignored, and
 * positions are data positions.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatch(e, false);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Never takes the gesture over, so the rows' own views still get it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        int position = holder.getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        BaseQuickAdapter adapter = null;
        if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            if (adapter.isFixedViewType(holder.getItemViewType())) {
                return;
            }
            position -= adapter.getHeaderLayoutCount();
        }
        if (holder instanceof BaseViewHolder) {
            for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View child = itemView.findViewById(id);
                if (child != null && child.isShown() && child.isEnabled() && hits(child, e)) {
                    // A long press on a child is matched against the same id set that taps use.
                    // The library keeps a separate set for long presses, filled by
                    // BaseViewHolder.addOnLongClickListener, which this stub does not have.
                    if (longPress) {
                        onItemChildLongClick(adapter, child, position);
                    } else {
                        onItemChildClick(adapter, child, position);
                    }
                    return;
                }
            }
        }
        if (longPress) {
            onItemLongClick(adapter, itemView, position);
        } else {
            onItemClick(adapter, itemView, position);
        }
    }

    /** Whether the event, in RecyclerView coordinates, falls inside the child. */
    private boolean hits(View child, MotionEvent e) {
        float left = 0;
        float top = 0;
        View view = child;
        while (view != recyclerView) {
            left += view.getLeft() + view.getTranslationX();
            top += view.getTop() + view.getTranslationY();
            if (!(view.getParent() instanceof View)) {
                return false;
            }
            view = (View) view.getParent();
            left -= view.getScrollX();
            top -= view.getScrollY();
        }
        return e.getX() >= left && e.getX() < left + child.getWidth()
                && e.getY() >= top && e.getY() < top + child.getHeight();
    }
}

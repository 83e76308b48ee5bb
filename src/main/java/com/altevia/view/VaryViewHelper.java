package com.altevia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a view for another one in the same place of its parent (same index and layout params),
 * and puts the original back on restoreView.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    /** The parent is looked up on first use, when the view is surely attached. */
    private void init() {
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        viewIndex = parentView.indexOfChild(view);
        currentView = view;
    }

    @Override
    public View inflate(int layoutResId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutResId, null, false);
    }

    @Override
    public void showLayout(View layout) {
        if (parentView == null) {
            init();
        }
        if (currentView == layout) {
            return;
        }
        currentView = layout;
        parentView.removeViewAt(viewIndex);
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parentView.addView(layout, viewIndex, params);
    }

    @Override
    public View getCurrentLayout() {
        return currentView != null ? currentView : view;
    }

    @Override
    public void restoreView() {
        if (parentView != null) {
            showLayout(view);
        }
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }
}

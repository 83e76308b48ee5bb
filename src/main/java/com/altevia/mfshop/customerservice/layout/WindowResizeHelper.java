/*
 * Resizes the activity's content view to the visible window area on every global layout pass, so
 * the soft keyboard does not cover the input. attach binds a helper to the first child of
 * android.R.id.content. The registered listener holds a reference to the helper, which keeps it
 * alive. resize does work only when the visible bottom has changed.
 */
package com.altevia.mfshop.customerservice.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 透明状态栏下 adjustResize 不起作用，软键盘会盖住输入框：按窗口可见区域调整内容高度。
 */
public class WindowResizeHelper {
    private final View content;
    private final FrameLayout.LayoutParams params;
    /**
     * The last visible bottom that was applied. It starts at 0, so the first positive reading
     * always resizes.
     */
    private int usableHeight;

    public static void attach(Activity activity) {
        new WindowResizeHelper(activity);
    }

    private WindowResizeHelper(Activity activity) {
        FrameLayout contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);
        content = contentFrame.getChildAt(0);
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // 透明状态栏下内容从屏幕顶部开始，可用高度算到可见区域底部
        int height = visible.bottom;
        if (height != usableHeight && height > 0) {
            int fullHeight = content.getRootView().getHeight();
            // 键盘占去超过四分之一屏时缩到可见区域，否则铺满
            params.height = fullHeight - height > fullHeight / 4 ? height : FrameLayout.LayoutParams.MATCH_PARENT;
            content.requestLayout();
            usableHeight = height;
        }
    }
}

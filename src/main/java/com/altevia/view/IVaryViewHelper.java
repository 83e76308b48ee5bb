/*
 * Declares the operations for inflating a layout, showing a view in place of the current one, and
 * restoring the original view.
 */
package com.altevia.view;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {
    View inflate(int layoutResId);

    void showLayout(View view);

    View getCurrentLayout();

    void restoreView();

    Context getContext();

    View getView();
}

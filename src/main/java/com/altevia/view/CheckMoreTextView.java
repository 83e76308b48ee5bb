package com.altevia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "查看更多" cell at the end of a horizontal goods row; without a text of its own it shows
 * "查看更多".
 */
public class CheckMoreTextView extends TextView {

    public CheckMoreTextView(Context context) {
        this(context, null);
    }

    public CheckMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("查看更多");
        }
    }
}

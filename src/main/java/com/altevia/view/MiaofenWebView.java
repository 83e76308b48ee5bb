package com.altevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView for agreements and product details; the screens set its settings and clients.
 */
public class MiaofenWebView extends WebView {

    public MiaofenWebView(Context context) {
        super(context);
    }

    public MiaofenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

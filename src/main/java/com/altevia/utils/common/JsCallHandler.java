package com.altevia.utils.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.altevia.mfshop.R;

/**
 * What the web pages ask of the app through AndroidJavaScript.appHander, looked up by method
 * name. Calls arrive on the JavaScript bridge thread, so view work is posted to the UI thread.
 */
public class JsCallHandler {

    private static final String PRODUCT_DETAIL = "com.altevia.mfshop.activity.order.ProductDetailActivity";

    private final Activity activity;

    public JsCallHandler(Activity activity) {
        this.activity = activity;
    }

    /** 打开商品详情. A product id that is not a number is ignored. */
    public void toGoodsDetail(String productId) {
        int id;
        try {
            id = Integer.parseInt(productId.trim());
        } catch (RuntimeException e) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, PRODUCT_DETAIL);
        intent.putExtra("PRODUCT_ID", id);
        activity.startActivity(intent);
    }

    /**
     * Hands the login token to the page by calling its JavaScript function of the given name,
     * e.g. callback "onToken" runs onToken('…'); an empty token when logged out.
     */
    public void getToken(final String callback) {
        if (CommonUtils2.isEmpty(callback)) {
            return;
        }
        final String token = PreferenceCache.getInstance(activity).getString(PreferenceCache.TOKEN, "");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView webView = findWebView(activity.getWindow().getDecorView());
                if (webView != null) {
                    webView.loadUrl("javascript:" + callback + "('" + token.replace("'", "\\'") + "')");
                }
            }
        });
    }

    /** Shows the page's own title in the title bar. */
    public void updateWebViewTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = activity.findViewById(R.id.title_middle_textview);
                if (view instanceof TextView) {
                    ((TextView) view).setText(title);
                } else {
                    activity.setTitle(title);
                }
            }
        });
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

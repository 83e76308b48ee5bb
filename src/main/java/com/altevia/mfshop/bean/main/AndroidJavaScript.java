/*
 * Bridges web page script to the host Activity. Each @JavascriptInterface method can be called by
 * name from the page. Most methods cast the stored Activity to the page class they expect and call
 * into it. appHander instead forwards a named request to a fresh JsCallHandler through reflection.
 */
package com.altevia.mfshop.bean.main;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.mfshop.activity.credit.ZhimaCreditActivity;
import com.altevia.mfshop.webview.ReturnGoodsWebViewActivity;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.common.JsCallHandler;
import com.altevia.utils.common.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AndroidJavaScript {

    /**
     * This is the host screen. cityChoose and zhimaAuthResult cast it, so it must be of the class
     * that the page's calls expect.
     */
    private Activity mContext;

    public AndroidJavaScript(Activity context) {
        this.mContext = context;
    }

    @JavascriptInterface
    public void cityChoose() {
        // the after-sale page has its own picker; bridge calls come off the UI thread
        if (mContext instanceof ReturnGoodsWebViewActivity) {
            mContext.runOnUiThread(() -> ((ReturnGoodsWebViewActivity) mContext).showAddressPicker());
            return;
        }
        ((WebViewActivity) mContext).showAddressDialog();
    }

    @JavascriptInterface
    public void test() {
        ToastUtil.showShortToast(mContext, "test");
    }

    @JavascriptInterface
    public void finishPage() {
        mContext.finish();
    }

    /**
     * A result of "0" casts the host and calls its loadZhimaAuth. A result of "1" passes the host
     * to StatusRouteActivity.routeByPage. Any other value, including null, does nothing.
     */
    @JavascriptInterface
    public void zhimaAuthResult(String result) {
        if ("0".equals(result)) ((ZhimaCreditActivity) mContext).loadZhimaAuth();
        else if ("1".equals(result)) StatusRouteActivity.routeByPage(mContext);
    }

    /**
     * This expects at least three entries: the method name, then two payloads. Fewer entries, or
     * null, do nothing. For example, ["getToken","a","b"] invokes getToken("b"), while
     * ["toGoodsDetail","42","x"] invokes toGoodsDetail("42").
     */
    @JavascriptInterface
    public void appHander(String[] args) {

        try {

            if (args != null && args.length > 2) {

                String methodStr = args[0], data1 = args[1], data2 = args[2];
                // the handler's methods are looked up by the name passed from the page
                JsCallHandler handler = new JsCallHandler(mContext);
                // The lookup runs before the name checks and is case-sensitive. The name must
                // match a method declared on JsCallHandler itself that takes one String. Any other
                // name throws NoSuchMethodException, which the catch below absorbs.
                Method method = handler.getClass().getDeclaredMethod(methodStr, String.class);
                if ("toGoodsDetail".equals(methodStr)) {
                    method.invoke(handler, data1);
                } else if ("getToken".equals(methodStr)) {
                    method.invoke(handler, data2);
                } else if ("updateWebViewTitle".equalsIgnoreCase(methodStr)) {
                    method.invoke(handler, data1);
                }
            }


        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

}

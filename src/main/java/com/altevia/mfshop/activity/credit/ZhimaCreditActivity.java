/*
 * Hosts a WebView for an authorization flow. initView configures the WebView, adds a script bridge
 * named "Android" and loads the URL from the intent; initData then asks the server for the
 * authorization status and either routes onward, loads the returned bind URL in the same WebView,
 * or opens an error screen. Each page start shows a loading dialog that is dismissed at full
 * progress, and when a page on the app server's host with "zhimaReturnResult" in its URL finishes,
 * the stored token is passed to the page's tokenCallBack. Back steps through WebView history
 * before leaving.
 */
package com.altevia.mfshop.activity.credit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.main.AndroidJavaScript;
import com.altevia.utils.common.LogUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.LoadingDialog;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 芝麻分授权跳转页
 */

public class ZhimaCreditActivity extends AbsBaseActivity {
    public static final String TITLE_EXTRA = "title";
    /**
     * Intent extra key for the first URL the WebView loads in initView.
     */
    public static final String URL_EXTRA = "url";
    @Bind(R.id.zhima_webview)
    WebView zhimaWebview;
    AndroidJavaScript jsBridge;
    private String url;

    /**
     * Replaced on each onPageStarted and dismissed once progress reaches 100.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhima_credit;
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra(URL_EXTRA);
        zhimaWebview.getSettings().setJavaScriptEnabled(true);
        zhimaWebview.getSettings().setDomStorageEnabled(true);
        zhimaWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        zhimaWebview.getSettings().setUseWideViewPort(true);
        zhimaWebview.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode exists only from API 21; at that level and above, HTTP resources
        // inside an HTTPS page are blocked.
        if (Build.VERSION.SDK_INT >= 21) {
            zhimaWebview.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        zhimaWebview.setVerticalScrollBarEnabled(false);
        zhimaWebview.setHorizontalScrollBarEnabled(false);

        jsBridge = new AndroidJavaScript(this) {
            @JavascriptInterface
            public void getToken(String token) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1500);
                    }
                });
            }
        };

        zhimaWebview.addJavascriptInterface(jsBridge, "Android");
        zhimaWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Console output goes to LogUtils with its line and source; returning true marks
                // the message handled so the WebView does not log it itself.
                LogUtils.log(consoleMessage.message() + " -- From line "
                        + consoleMessage.lineNumber() + " of "
                        + consoleMessage.sourceId());
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a full 100 closes the dialog; the null check covers progress reaching 100
                // before any onPageStarted has created one.
                if (newProgress == 100) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
        zhimaWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view,final String url) {
                super.onPageFinished(view, url);
                // Once the result page has loaded, hand the stored token to the page's script
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The injection runs 1500 ms after onPageFinished, through a Handler
                        // created on the UI thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Both checks must pass, so a page whose URL contains the marker
                                // but whose host differs from the app server's does not receive
                                // the token.
                                if (url.indexOf("zhimaReturnResult") != -1 && isAppServerPage(url)) {
                                   if (zhimaWebview != null) {
                                       // Builds a javascript: URL that calls tokenCallBack with
                                       // the token from PreferenceCache, or an empty string when
                                       // none is stored.
                                       zhimaWebview.loadUrl("javascript:tokenCallBack('"+ PreferenceCache.getInstance(ZhimaCreditActivity.this).getString("token","")+"')");
                                   }
                               }
                            }
                        }, 1500);
                    }
                });

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding, so a page with a
                // certificate problem is not shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.log(url);
                // Keeps the new loading dialog in progressDialog so onProgressChanged can dismiss
                // it.
                progressDialog = LoadingDialog.show(ZhimaCreditActivity.this, null);
            }
        });
        zhimaWebview.loadUrl(url);
    }


    /**
     * Hosts are compared ignoring case against the host of RequestManager.buildUrl(this, "/"); a
     * URL with no host, such as about:blank, gives null and returns false.
     */
    private boolean isAppServerPage(String pageUrl) {
        String pageHost = Uri.parse(pageUrl).getHost();
        String serverHost = Uri.parse(RequestManager.buildUrl(this, "/")).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(serverHost);
    }

    @Override
    protected void initData() {
        loadZhimaAuth();
    }

    public void loadZhimaAuth() {
        HashMap<String, String> params = new HashMap<>();
        String url = RequestManager.buildUrl(this, "/credit/identity/sesame-beta.json");
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                // An empty response returns early with no navigation, leaving the WebView on its
                // initial URL.
                if (TextUtils.isEmpty(response)) return;
                // These empty defaults mean a parse failure leaves statusCode as "", and if
                // StatusCode parses but BindUrl is absent, statusCode keeps its value while
                // bindUrl stays "".
                String statusCode ="";
                String bindUrl="";
                try {
                    JSONObject object = new JSONObject(response);
                    statusCode = object.getString("StatusCode");
                    bindUrl = object.getString("BindUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }finally {
                    // Routing runs in finally, whether or not parsing threw: "0" goes to
                    // StatusRouteActivity.routeByPage, "2" loads bindUrl here, and any other
                    // value, including "", opens RouteErrorActivity and finishes this activity.
                    if ("0".equals(statusCode)) {
                        StatusRouteActivity.routeByPage(ZhimaCreditActivity.this);
                    } else if ("2".equals(statusCode)) {
                        zhimaWebview.loadUrl(bindUrl);
                    } else {
                        startActivity(new Intent(ZhimaCreditActivity.this, RouteErrorActivity.class));
                        finish();
                    }
                }



            }

            @Override
            public void onError(String errMsg) {
                // A failed request only shows the message as a toast; the activity stays on its
                // initial page.
                ToastUtil.showShortToast(ZhimaCreditActivity.this, errMsg);
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText(getString(R.string.activity_label_zhima_credit))
                .setLeftIconListener(ZhimaCreditClickListener.create(this));
    }

    // Back arrow in the title bar
    static void access$5700(ZhimaCreditActivity activity, View view) {
        // Goes through this class's onBackPressed, so a click first walks back through WebView
        // history.
        activity.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // canGoBack is false on the first page, and only then does back leave the activity.
        if (zhimaWebview.canGoBack()) {
            zhimaWebview.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }


}

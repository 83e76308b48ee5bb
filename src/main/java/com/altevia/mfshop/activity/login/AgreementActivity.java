/*
 * Shows a contract page in a web view and lets the user sign it. The intent supplies the URL,
 * title, operation type, an optional signature string and several flags. The commit button either
 * sends the user to HandWriteActivity to sign by hand, or, once a signature is recorded in
 * preferences, posts to contract-sign.json and routes onward through StatusRouteActivity. When a
 * page finishes loading and a signature is present, the page's contractSign script function
 * receives it after one second. The right title button, bound to customer service, shows when the
 * web view can go back or when showService is set.
 */
package com.altevia.mfshop.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.HandWriteActivity;
import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.mfshop.bean.main.AndroidJavaScript;
import com.altevia.utils.common.LogUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.MiaofenWebView;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约页
 */

public class AgreementActivity extends AbsBaseActivity implements ScreenAutoTracker {


    @Bind(R.id.mfwv_contract)
    MiaofenWebView mfwvContract;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    /**
     * Read from the is_sign_done preference; decides what the commit button does.
     */
    boolean isSignDone;
    private String opsType;
    private String url;
    private String title;
    /**
     * Signature string from the BASE64 extra; null means contractSign is never called.
     */
    private String signBase64 = null;


    /**
     * Passed on to HandWriteActivity as ISNOTNORMAL.
     */
    boolean isNotNormal;
    /**
     * RESULTCODE extra, 0 when absent.
     */
    private int resultCode;
    @Bind(R.id.title_right)
    ImageView mTitleRight;
    /**
     * Forces the right title button visible after every page load.
     */
    private boolean showService;


    @Override
    protected int getLayoutId() {
        return R.layout.agreement_activity;
    }

    @Override
    protected void initView() {

        isSignDone = PreferenceCache.getInstance(this).getBoolean("is_sign_done", false);
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        isNotNormal = intent.getBooleanExtra("ISNOTNORMAL", false);
        resultCode = intent.getIntExtra("RESULTCODE", 0);
        url = intent.getStringExtra("URL");
        // The extra key is OPSTYPS; the value is sent as opsTyps in the sign request.
        opsType = getIntent().getStringExtra("OPSTYPS");
        signBase64 = intent.getStringExtra("BASE64");
        // In debug mode every https in the URL becomes http.
        if (AppConstants.debugMode) {
            url = url.replace("https", "http");
        }
        showService = getIntent().getBooleanExtra("showService", false);
        boolean isShow = intent.getBooleanExtra("isShow", false);
        (new TitleBuilder(context)).withBackIcon().setMiddleTitleText(title);

        // The commit button shows only when the isShow extra is true.
        btnCommit.setVisibility(isShow ? View.VISIBLE : View.GONE);
        btnCommit.setOnClickListener(view -> {
            // 未签名时先去手写签名，否则直接签约
            if (!isSignDone) {
                // HandWriteActivity gets the stored customer name, operation type 1 and the
                // ISNOTNORMAL flag, and this screen finishes.
                Intent signIntent = new Intent(context, HandWriteActivity.class);
                signIntent.putExtra("name", PreferenceCache.getInstance(context).getString(PreferenceCache.custName, ""));
                signIntent.putExtra("OPSTYPS", "1");
                signIntent.putExtra("ISNOTNORMAL", isNotNormal);
                startActivity(signIntent);
                finish();
            } else {
                signContract();
            }
        });
        setupRightTitle();


    }

    private void setupRightTitle() {
        // Binds the image to customer service first, then sets its visibility; onPageFinished may
        // change it again after each load.
        com.altevia.mfshop.customerservice.ui.LoginActivity.bindServiceButton(this, mTitleRight, null);
        mTitleRight.setVisibility(showService ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back walks the web view's history first and leaves the activity only when there is none.
        if (mfwvContract != null) {
            if (mfwvContract.canGoBack()) {
                mfwvContract.goBack();
            } else
                super.onBackPressed();
        } else
            super.onBackPressed();
    }

    /**
     * 签约
     */
    final void signContract() {
        // Posts the operation type to contract-sign.json; on success
        // StatusRouteActivity.routeByPage picks the next screen, and errors go to
        // ToastErrorCallback.
        String requestUrl = RequestManager.buildUrl(this, "/credit/identity/contract-sign.json");
        final Map<String, String> map = new HashMap<>();
        map.put("opsTyps", opsType);
        RequestManager.getInstance(this).requestString(requestUrl, map, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                if (resultCode == 8 || resultCode == 9 || resultCode == 10 || resultCode == 12) {
                    StatusRouteActivity.routeByPage(AgreementActivity.this);
                } else {
                    StatusRouteActivity.routeByPage(AgreementActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData() {
        WebSettings mWebSetting = mfwvContract.getSettings();
        // JavaScript is needed for the Android bridge below and for the contractSign call.
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setDatabaseEnabled(true);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Pages can reach the AndroidJavaScript object as window.Android.
        mfwvContract.addJavascriptInterface(new AndroidJavaScript(context), "Android");
        mfwvContract.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels the load instead of going on.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.log(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (signBase64 != null) {
                    // Runs on every page finish, so each navigation calls contractSign again after
                    // 1000 ms; the null check covers the field being cleared by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mfwvContract != null) {
                                mfwvContract.loadUrl("javascript:contractSign('" + signBase64 + "')");
                            }
                        }
                    }, 1000);
                }
                // The right button is visible only when there is a page to go back to, unless
                // showService makes it visible anyway.
                if (mfwvContract != null && mfwvContract.canGoBack()) {
                    mTitleRight.setVisibility(View.VISIBLE);
                } else {
                    mTitleRight.setVisibility(View.GONE);
                }
                if (showService) {
                    mTitleRight.setVisibility(View.VISIBLE);
                }
            }
        });

        // 加载需要显示的网页
        mfwvContract.loadUrl(url);
    }

    /**
     * No screen URL is reported to the analytics tracker.
     */
    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // The tracked $title is the intent title, or the contract label string when the title is
        // empty.
        if (!TextUtils.isEmpty(title)) {
            JSONObject properties = new JSONObject();
            properties.put("$title", title);
            return properties;
        } else {
            JSONObject properties = new JSONObject();
            properties.put("$title", getResources().getString(R.string.activity_label_contract));
            return properties;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity itself.
        if (mfwvContract != null) {
            mfwvContract.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Hosts a generic H5 page in a WebView with JavaScript and DOM storage enabled. The hooks must run
 * in the order readIntentExtras, initTitle, initView, initData. The title bar and the page load
 * both use the url and title read first, and onReceivedTitle needs titleView from initTitle. Page
 * scripts call native code through window.Android, which can open the area picker via
 * showAddressDialog. Back walks the WebView history before it leaves the activity.
 */
package com.altevia.mfshop.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.City;
import com.altevia.mfshop.bean.kpl.CityJson;
import com.altevia.mfshop.bean.kpl.County;
import com.altevia.mfshop.bean.kpl.Province;
import com.altevia.mfshop.bean.kpl.Street;
import com.altevia.mfshop.bean.main.AndroidJavaScript;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.view.OnAddressSelectedListener;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.AddressBottomDialog;

/**
 * 通用H5页：打开 "url"（未给时为H5首页），标题取 "TITLE" 或 "title"，未给时用网页标题。
 * 页面经 window.Android（AndroidJavaScript）调用原生，选地区后回调 JS select4areaProcess(json)。
 */
public class WebViewActivity extends AbsBaseActivity {
    public WebView webView;
    private TextView titleView;
    private String url;
    private String title;
    /**
     * Created on first use and then kept, so repeated picks reuse one dialog and its listener.
     */
    private AddressBottomDialog addressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity_layout;
    }

    @Override
    protected void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty covers both a missing extra and an empty one; either way the page
        // falls back to the H5 home.
        if (TextUtils.isEmpty(url)) {
            url = ApiUrl.H5_BASE_URL;
        }
        // TITLE takes priority over title. If both are absent, title stays null and the web page's
        // own title is shown instead.
        title = getIntent().getStringExtra("TITLE");
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    protected void initTitle() {
        // A null title shows as empty text until onReceivedTitle supplies one.
        new TitleBuilder(this).withBackIcon().setMiddleTitleText(title == null ? "" : title)
                .setLeftIconListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This goes through onBackPressed, so the back icon also steps through web
                        // history first.
                        onBackPressed();
                    }
                });
        // Kept so onReceivedTitle can replace the text later.
        titleView = (TextView) findViewById(R.id.title_middle_textview);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    protected void initView() {
        webView = (WebView) findViewById(R.id.tp_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        // The methods of AndroidJavaScript are the only native calls the page can make.
        webView.addJavascriptInterface(new AndroidJavaScript(this), "Android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // 调用方给了标题时不用网页标题
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle) && !pageTitle.startsWith("http")) {
                    // Reached only when there is no caller title and the page title does not start
                    // with http, which is taken as a URL rather than a name.
                    titleView.setText(pageTitle);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // 拨打电话
                if (link.startsWith("tel:")) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. Returning true keeps the WebView from trying to load
                    // the tel: link itself.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(link)));
                    return true;
                }
                // Every other link loads inside this WebView.
                return super.shouldOverrideUrlLoading(view, link);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL error the resource is not loaded; the page gets no way to continue
                // past it.
                handler.cancel();
            }
        });
    }

    @Override
    protected void initData() {
        // url is never empty here, because readIntentExtras replaced an empty one with the H5
        // home.
        webView.loadUrl(url);
    }

    /** 页面调用 cityChoose 时选择收货地区，结果以 JSON 交回页面 */
    public void showAddressDialog() {
        // JavaScript interface methods run off the UI thread, so the dialog work is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (addressDialog == null) {
                    addressDialog = new AddressBottomDialog(WebViewActivity.this, "请选择收货地区");
                    addressDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(Province province, City city, County county, Street street) {
                            // Packs the chosen province, city, county and street into one object
                            // for serialising.
                            CityJson cityJson = CityJson.of(province, city, county, street);
                            // 转义后放进单引号包着的JS字符串
                            String json = JsonUtils2.toJson(cityJson).replace("\\", "\\\\").replace("'", "\\'");
                            // The page must define a global select4areaProcess that receives the
                            // JSON text as one string argument.
                            webView.loadUrl("javascript:select4areaProcess('" + json + "')");
                            // The dialog is dismissed but kept, so the next call reopens the same
                            // instance.
                            addressDialog.dismiss();
                        }
                    });
                }
                addressDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and leaves the activity only when there is
        // no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

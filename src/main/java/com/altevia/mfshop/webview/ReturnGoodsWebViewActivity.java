/*
 * Shows a web page in a WebView with a title bar, a loading spinner and a JavaScript bridge.
 * onCreate reads the title and url extras and configures the WebView. Its chrome client logs
 * console output and hides the spinner at full progress. Its page client shows the spinner on each
 * page start and sends tel: links to the dialer. showAddressPicker lets the page ask for a region
 * and returns the choice as JSON through a JavaScript call. The back key steps through the WebView
 * history before leaving the activity.
 */
package com.altevia.mfshop.webview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.City;
import com.altevia.mfshop.bean.kpl.CityJson;
import com.altevia.mfshop.bean.kpl.County;
import com.altevia.mfshop.bean.kpl.Province;
import com.altevia.mfshop.bean.kpl.Street;
import com.altevia.mfshop.bean.main.AndroidJavaScript;
import com.altevia.mfshop.customerservice.ui.LoginActivity;
import com.altevia.utils.common.LogUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.view.LoadingDialog;
import com.altevia.view.OnAddressSelectedListener;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.AddressBottomDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ReturnGoodsWebViewActivity extends AbsBaseActivity implements EasyPermissions.PermissionCallbacks {
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    public static final int DEFAULT_FLAG = 1;
    @Bind(R.id.title_right)
    ImageView mTitleRight;
    /**
     * showAddressPicker also uses this view to push the chosen region back into the page.
     */
    public WebView webView;
    private String url;
    /**
     * Replaced by a new dialog on each page start, and dismissed when progress reaches 100.
     */
    private ProgressDialog loadingDialog;
    private TextView titleView;
    private AddressBottomDialog addressDialog;
    /**
     * Request code that ties onPermissionGranted to the matching EasyPermissions result.
     */
    public static final int permissionRequestCode = 0x1001;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.title_middle_textview);
        // An absent or empty TITLE extra leaves the title blank.
        titleView.setText(TextUtils.isEmpty(getIntent().getStringExtra("TITLE")) ? "" : getIntent().getStringExtra("TITLE"));
        url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.tp_webview);
        // JavaScript, DOM storage and script-opened windows are enabled for the page's scripts and
        // the bridge. The wide viewport setting lets the page's viewport meta tag set the layout
        // width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        // Mixed-content mode exists only from API 21 on. Compatibility mode lets a secure page
        // load some insecure resources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Page scripts reach the AndroidJavaScript object as window.Android, and that object is
        // built with this activity.
        webView.addJavascriptInterface(new AndroidJavaScript(this), "Android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                // After logging the message with its line and source, returning true marks it as
                // handled.
                LogUtils.log(cmsg.message() + " -- From line "
                        + cmsg.lineNumber() + " of "
                        + cmsg.sourceId());
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; at 100 the spinner shown in onPageStarted is
                // closed.
                if (newProgress == 100) {
                    loadingDialog.dismiss();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret;
                // 如果是拨打电话的请求
                if (url.startsWith("tel:")) {
                    // tel: links open the dialer prefilled with the number instead of loading in
                    // the WebView, and returning true tells the WebView the URL was handled.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                    ret = true;
                } else {
                    // Any other URL takes the default behaviour and loads inside this WebView.
                    ret = super.shouldOverrideUrlLoading(view, url);
                }
                return ret;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.log(url);
                // A new spinner is shown for every page start and stored in loadingDialog for
                // onProgressChanged to close.
                loadingDialog = LoadingDialog.show(ReturnGoodsWebViewActivity.this, null);
            }

        });
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity_layout;
    }

    @Override
    protected void initData() {
        openLoginActivity();
    }

    private void openLoginActivity() {
        // Hands this activity and the right title-bar image to LoginActivity.init, with null as
        // the third argument.
        LoginActivity.init(this,mTitleRight,null);

    }

    @Override
    protected void initListeners() {

    }

    @AfterPermissionGranted(permissionRequestCode)
    private void onPermissionGranted() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * The left title button closes the activity outright. It does not step back through the page
     * history the way onBackPressed does.
     */
    @OnClick({R.id.title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupTitleBar() {
        // The back icon's listener goes through onBackPressed, so it steps back in the WebView
        // history first.
        new TitleBuilder(this)
                .withBackIcon()
                .setLeftIconListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        super.setupTitleBar();
    }

    /**
     * The dialog is built once and reused; later calls only show it again, keeping the same
     * listener.
     */
    public void showAddressPicker() {
        if (addressDialog == null) {
            addressDialog = new AddressBottomDialog(this, "请选择收货地区");
            addressDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(Province province, City city, County county, Street street) {
                    // The four picked levels become one JSON string, stored in areaJson and then
                    // passed to the page's select4areaProcess function.
                    CityJson cityJson = CityJson.of(province, city, county, street);
                    areaJson = JsonUtils2.toJson(cityJson);
                    // WebView.loadUrl must run on the thread that owns the WebView, so the page
                    // call is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // escaped so the JSON stays inside the single-quoted JS string
                            String escaped = String.valueOf(areaJson).replace("\\", "\\\\").replace("'", "\\'");
                            // In the escaping, a value such as O'Neil arrives as O\'Neil inside
                            // the quotes and each backslash is doubled, so the page receives the
                            // JSON text unchanged.
                            webView.loadUrl("javascript:select4areaProcess('" + escaped + "')");
                        }
                    });
                    // The dialog closes right away, while the page call may still be queued on the
                    // UI thread.
                    addressDialog.dismiss();
                }
            });
        }
        addressDialog.show();
    }

    /**
     * Holds the last picked region as JSON between the listener and the posted call to the page.
     */
    private String areaJson;

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first, and leaves the activity only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

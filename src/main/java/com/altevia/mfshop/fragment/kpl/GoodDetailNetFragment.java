/*
 * Shows one section of a product's detail in a web view, chosen by the key given to newInstance.
 * initView configures the web view and registers with the default EventBus. Each DetailBean posted
 * after that reaches dataChange on the main thread, which loads the URL that matches the key, and
 * onDestroy unregisters. readAssetText and wrapWithCss are separate helpers that build HTML from
 * an asset template.
 */
package com.altevia.mfshop.fragment.kpl;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.DetailBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.view.MiaofenWebView;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodDetailNetFragment extends AbsBaseFragment {

	@Bind(R.id.wv_good)
	MiaofenWebView wvGood;
	/**
	 * 参数的key
	 */
	private static final String ARG_KEY = "key";
	/**
	 * 传入的类型，决定加载的内容
	 */
	private String argKey;

	private String paramsCss;
	
	public static GoodDetailNetFragment newInstance(String key) {
		GoodDetailNetFragment fragment = new GoodDetailNetFragment();
		Bundle args = new Bundle();
		args.putString(ARG_KEY, key);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			argKey = getArguments().getString(ARG_KEY);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.good_detail_net_fragment;
	}

	private WebSettings webSettings;

	@Override
	protected void initView() {
		// The subscriber is not sticky, so a DetailBean posted before this registration is never
		// delivered here.
		EventBus.getDefault().register(this);

		webSettings = wvGood.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, HTTPS pages may load plain HTTP resources; older versions skip
			// this call.
			webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		//允许加载网络图片
		webSettings.setBlockNetworkImage(false);
		//滚动条
		wvGood.setVerticalScrollBarEnabled(true);
		wvGood.setHorizontalScrollBarEnabled(false);
		wvGood.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any SSL error cancels the load instead of proceeding.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the web view from navigating when a link in the page is
				// followed.
				return true;
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dataChange(DetailBean data) {
		// argKey is null when no arguments were given, and switching on a null string throws
		// NullPointerException.
		switch (argKey) {
		case "商品介绍":
			// Wide viewport plus overview mode fit the introduction page to the view width; the
			// parameters case turns both off, so that page renders at its own scale.
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			wvGood.loadUrl(data.getIntroduction());
			break;
		case "规格参数":
			webSettings.setUseWideViewPort(false);
			webSettings.setLoadWithOverviewMode(false);
			String param = data.getParam();
			wvGood.loadUrl(param);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 读取文本文件中的内容
	 *
	 * @param context
	 * @param fileName
	 * @return 文件内容
	 */
	public static String readAssetText(Context context, String fileName) {
		String resultString = null;
		try {
			// ".txt" is appended to fileName, so callers pass the bare asset name.
			InputStream inputStream = context.getAssets().open(fileName + ".txt");
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			inputStream.close();
			resultString = new String(buffer, "utf-8");

		} catch (IOException e) {
			e.printStackTrace();
			// On an IOException the caller gets this fixed error text rather than null.
			resultString = "读取错误，请检查文件名";
		}
		return resultString;
	}

	/**
	 * 使用css包装html内容
	 *
	 * @param param
	 * @return
	 */
	public String wrapWithCss(String param) {
		// The template is read once and then cached in paramsCss. An error text from readAssetText
		// is non-empty, so it is cached as well and the asset is not read again.
		if (CommonUtils2.isEmptyText(paramsCss))
			paramsCss = readAssetText(context, "params_css");
		StringBuilder builder = new StringBuilder(paramsCss);
		int index = builder.indexOf("</div>");
		// param goes just before the first "</div>". If the template has none, indexOf gives -1
		// and insert throws StringIndexOutOfBoundsException.
		builder.insert(index, param + "\n");
		return builder.toString();
	}
}

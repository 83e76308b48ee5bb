/*
 * Swaps a content area for a message screen through an IVaryViewHelper: each show method inflates
 * a fresh copy of the same message layout, fills its text, icon or retry handler, and passes it to
 * showLayout. restore asks the helper to bring the original content back.
 */
package com.altevia.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevia.mfshop.R;

public class VaryViewHelperController {
	private IVaryViewHelper helper;

	public VaryViewHelperController(View view) {
		// The View-only constructor wraps the view in the default VaryViewHelper.
		this(new VaryViewHelper(view));
	}

	public VaryViewHelperController(IVaryViewHelper helper) {
		super();
		this.helper = helper;
	}

	//展示网路错误链接
	public void showNetworkError(View.OnClickListener retryClick) {
		// The layout's own text and icon are left as inflated, and retry is bound to its button
		// rather than the whole layout.
		View layout = helper.inflate(R.layout.message);
		Button btn = (Button) layout
				.findViewById(R.id.btn);

		if (retryClick != null) {
			btn.setOnClickListener(retryClick);
		}

		helper.showLayout(layout);
	}

	public void showError(String text, View.OnClickListener retryClick) {
		View layout = helper.inflate(R.layout.message);
		TextView tvMsg = ((TextView) layout.findViewById(R.id.message_info));
		// Null or empty text falls back to the common error string from the helper's context.
		if (!TextUtils.isEmpty(text))
			tvMsg.setText(text);
		else
			tvMsg.setText(helper.getContext().getResources().getString(R.string.common_error_msg));
		((ImageView) layout.findViewById(R.id.message_icon)).setImageResource(R.mipmap.icon_fail);
		
		if (retryClick != null) {
			// In this method, the whole message layout, not its button, handles the retry click.
			layout.setOnClickListener(retryClick);
		}
		
		helper.showLayout(layout);
	}
	
	//展示空数据提示
	public void showEmpty(String text, View.OnClickListener retryClick) {
		View layout = helper.inflate(R.layout.message);
		TextView tvMsg = ((TextView) layout.findViewById(R.id.message_info));
		// Null or empty text falls back to the common empty-data string; the same fail icon as
		// showError is used.
		if (!TextUtils.isEmpty(text))
			tvMsg.setText(text);
		else
			tvMsg.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));
		((ImageView) layout.findViewById(R.id.message_icon)).setImageResource(R.mipmap.icon_fail);
		
		if (retryClick != null) {
			layout.setOnClickListener(retryClick);
		}
		
		helper.showLayout(layout);
	}

	public void restore() {
		helper.restoreView();
	}

}

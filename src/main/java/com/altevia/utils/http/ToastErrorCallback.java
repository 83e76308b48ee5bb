/*
 * Base callback that shows a request's error text as a short message and leaves the rest of
 * ResultCallback to subclasses.
 */
package com.altevia.utils.http;

import android.content.Context;
import android.support.annotation.NonNull;

import com.altevia.utils.common.DialogUtil;

/**
 * 提示错误信息的Callback
 */
public abstract class ToastErrorCallback implements ResultCallback {

	// Private: inside anonymous subclasses, "context" is the enclosing screen's own.
	@NonNull
	private Context context;

	public ToastErrorCallback(Context context) {
		this.context = context;
	}

	@Override
    public void onError(String errorMsg) {
		// For example, code1001,Bad token shows Bad token; with no comma indexOf gives -1, so
		// nothing is cut.
		if (errorMsg.startsWith("code")) {
			errorMsg = errorMsg.substring(errorMsg.indexOf(",") + 1);
		}
		DialogUtil.showShortMessage(context, errorMsg);
	}

}

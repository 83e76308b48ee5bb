/*
 * Builds and shows alert dialogs through a chain of overloads that all end in
 * createConfigurableDialog, and routes short messages to ToastUtil after an optional text rewrite
 * by the static formatter. Each create method shows the dialog itself and returns it, or returns
 * null when there is nothing to display. showResult picks between the two paths from a result's
 * display level.
 */
package com.altevia.utils.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.altevia.global.App;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.base.ResultBean;

public class DialogUtil {
	/**
	 * When set, every message going through showFormattedMessage is passed to it first; null
	 * leaves text unchanged. Being static, it applies to all callers at once.
	 */
	public static TextFormatter formatter;

	public static synchronized AlertDialog createDialog(Context context, 
			String message, DialogInterface.OnClickListener listener,
			DialogInterface.OnClickListener listener2, String okBtnText, String cancelBtnText) {
		return createCancelableDialog(context, message, listener, listener2, okBtnText, cancelBtnText, true);
	}
	
	public static synchronized AlertDialog createTitledDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2, String btn1, String btn2) {
		return createCancelableTitledDialog(context, title, msg, listener, listener2, btn1, btn2, true);
	}

	public static synchronized AlertDialog createCancelableDialog(Context context,
			String message, DialogInterface.OnClickListener listener,
			DialogInterface.OnClickListener listener2, String okBtnText,
			String cancelBtnText, boolean cancelable) {
		// The message is passed in the title slot with a null body, so it shows as the dialog
		// title.
		return createCancelableTitledDialog(context, message, null, listener, listener2, okBtnText, cancelBtnText, cancelable);
	}
	
	public static synchronized AlertDialog createCancelableTitledDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2, 
			String btn1, String btn2, boolean cancelable) {
		// cancelable is passed as canceledOnTouchOutside while cancelable itself is fixed to true,
		// so the flag only controls touches outside and the back key still dismisses.
		return createConfigurableDialog(context, title, msg, listener, listener2,
				btn1, btn2, cancelable, true);
	}
	public static synchronized AlertDialog createConfigurableDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2, 
			String btn1, String btn2, boolean canceledOnTouchOutside, boolean cancelable){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog mAlertDialog = null;
        builder.setPositiveButton(btn1, listener);
        builder.setNegativeButton(btn2, listener2);
        boolean hasTitle = !TextUtils.isEmpty(title);
        boolean hasMsg = !TextUtils.isEmpty(msg);
        if (hasTitle) {
        	builder.setTitle(title);
        }
        
        if(hasMsg) {
        	builder.setMessage(msg);
        }
        
        // With both title and message empty nothing is built or shown and null is returned, so
        // callers must check before using the result.
        if (hasTitle || hasMsg) {
        	mAlertDialog = builder.create();
        	mAlertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        	mAlertDialog.setCancelable(cancelable);
        	mAlertDialog.show();
        }
        return mAlertDialog;
	}
	public static void showExitConfirm(final Context context) {
		DialogUtil.createDialog(context, "确定退出？",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						App.getInstance().exit(context);
					}
				}, null, "退出", "取消");
	}
	
	public static void showResult(Context context, ResultBean resultBean) {
		// A CHANNEL_1 display level gets a titled dialog with one confirm button and no listener;
		// any other level, including null, becomes a short toast.
		if (AppConstants.ChannelCode.CHANNEL_1.equalsIgnoreCase(resultBean.getDisplayLevel())) {
			DialogUtil.createTitledDialog(context, context.getResources().getString(R.string.common_tips_title),  resultBean.getDisplayInfo(), null, null, context.getResources().getString(R.string.common_sure), null);
		} else {
			DialogUtil.showShortMessage(context, resultBean.getDisplayInfo());
		}
	}
	
	public static void showShortMessage(Context context, String content) {
		// 1500 goes to ToastUtil as the toast duration and 50 as the delay in milliseconds.
		showFormattedMessage(context, content, 1500, 50);
	}

	public static void showMessage(Context context, String content, int delay) {
		showFormattedMessage(context, content, 1500, delay);
	}

	public static void showLongMessage(Context context, String content) {
		showMessageNoDelay(context, content, 3000);
	}
	
	public static void showMessageDuration(Context context, String content, int milliSeconds) {
		// The third argument becomes the delay, not the duration, which is fixed at 3000;
		// ToastUtil caps delays above 1000 to 100.
		showFormattedMessage(context, content, 3000, milliSeconds);
	}

	public static void showMessageNoDelay(Context context, String content, int duration) {
		showFormattedMessage(context, content, duration, 0);
	}
	
	/**
	 * 经 formatter 处理后延迟显示
	 */
	public static void showFormattedMessage(Context context, String content, int duration, long delay) {
		content = formatter == null ? content : formatter.format(content);
		ToastUtil.showToastDelayed(context, content, duration, delay);
	}

	public static void cancelMessage() {
		try {
			ToastUtil.cancelToast();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	public interface TextFormatter {
		String format(String text);
	}
}

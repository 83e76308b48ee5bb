/*
 * Shows messages through one reused Toast built from the application context, after a delay
 * handled on the main thread. showToastDelayed updates the shared toast's text and duration, then
 * posts a message whose handler calls show. A new message therefore replaces the text of one still
 * waiting.
 */
package com.altevia.utils.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast;
	private static View toastView;
	
	/**
	 * Bound to the main looper, so show runs on the UI thread whatever thread called; every
	 * message, whatever its what value, shows the shared toast.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			toast.show();
		}
	};
	
	/**
	 * 这个Toast是会被重用的。
	 */
	public static Toast getToast(Context context){
		if(context!=null && toast == null){
			// The application context keeps this long-lived static toast from holding an Activity.
			toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
		}
		return toast;
	}
	
	public static void showToast(Context context, CharSequence msg, int length){
		showToastDelayed(context, msg, length, 0);
	}
	
	/**
	 * @param delay 推荐1000毫秒以内
	 */
	public static void showToastDelayed(Context context, CharSequence msg, int length, long delay){
      if(toast == null && context!=null){
			toast = prepareToast(context, msg, length);
		}else{
			toast.setText(msg);
			toast.setDuration(length);
		}

		/**
		 * delay 小于0时取0，大于1000时取100
		 */
		if(delay < 0){
			delay = 0;
		} else if( delay > 1000 ){
		  delay = 100; 
		}
		// After clamping, -5 becomes 0, 800 stays 800 and 1500 becomes 100.
		handler.sendEmptyMessageDelayed(0, delay);
	}

    public static void showShortToast(Context context, CharSequence msg) {
        if (context != null) {
            try {
                showToast(context, msg, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	public static void showShortToastRes(Context context, int msgId) {
        if (context != null) {
            try {
                CharSequence cs = context.getResources().getString(msgId);
                showToast(context, cs, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}
	
	public static Toast prepareToast(Context context, CharSequence msg, int length){
		if(toast == null && context != null){
			toast = getToast(context);
		}
		
		// A text toast on a recent platform has no view; text and duration are set either way.
		toastView = toast.getView();
		
		if(toastView != null){
			toast.setView(toastView);
		}
		toast.setText(msg);
		toast.setDuration(length);
		return toast;
	}
	
	public static void cancelToast(){
		if(toast != null){
			try{
				toast.cancel();
			}catch(Exception e){}
		}
	}
}

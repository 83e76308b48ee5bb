/*
 * Handles call broadcasts only once ChatClient reports an earlier login. It reads the from, type
 * and to extras, leaves the video branch empty and only writes a debug log entry.
 */
package com.altevia.mfshop.customerservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.util.EMLog;

/**
 * Receives call broadcasts; currently only logs them.
 */
public class CallReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ChatClient.getInstance().isLoggedInBefore()) {
			return;
		}
		// 有通话邀请或者正在通话中...
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
		String to = intent.getStringExtra("to");
		if ("video".equals(type)) {
			// видео чат
		}

		EMLog.d("callreceiver", "app receiver");
	}

}

/*
 * Turns a push broadcast into a system notification. onReceive takes the "alert" extra, and
 * showNotification posts it with the app's label as title, the app's icon and the default
 * notification sound. Tapping it opens the app's launch activity. The NotificationManager is
 * fetched on first use and kept in the field.
 */
package com.altevia.mfshop.customerservice.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class GCMPushBroadCast extends BroadcastReceiver {
	/**
	 * Every notification is posted under this one fixed id, so each new push replaces the previous
	 * notification instead of stacking.
	 */
	protected static int notificationId = 525;
	protected static int pendingIntentRequestCode = 555;
	protected NotificationManager notificationManager =  null;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("info", "gcmpush onreceive");
		String alert = intent.getStringExtra("alert");
		showNotification(context, alert ,true );
	}

	public void showNotification(Context context, String content, boolean fromMediaPush) {
		if (notificationManager == null) {
			notificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		try {

			String title = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
			String packageName = context.getApplicationInfo().packageName;

			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setSmallIcon(context.getApplicationInfo().icon)
					.setSound(soundUri)
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true);

			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			// FLAG_UPDATE_CURRENT reuses a matching PendingIntent but refreshes its extras from
			// this intent.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentTitle(title);
			builder.setTicker(content);
			builder.setContentText(content);
			builder.setContentIntent(pendingIntent);
			Notification notification = builder.build();
			notificationManager.notify(notificationId, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

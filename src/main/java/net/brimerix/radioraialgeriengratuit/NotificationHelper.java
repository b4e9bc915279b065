/*
 * Posts one ongoing notification for the current station, titled with the station name and showing
 * the location text from the main screen, and removes it again. showNotification builds and posts
 * it and stores the system manager in a static field. The static cancelNotification then reuses
 * that field, so a notification must have been shown before it can be cancelled.
 */
package net.brimerix.radioraialgeriengratuit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {
	private NotificationCompat.Builder builder;
	private Context context;
	private static NotificationManager notificationManager;

	public NotificationHelper(Context context) {
		this.context = context;
	}

	/**
	 * Removes the posted notification by the shared id. The static manager is only assigned in
	 * showNotification.
	 */
	public static void cancelNotification() {
		notificationManager.cancel(KillNotificationsService.notificationId);
	}

	public void showNotification(String name, boolean isPaused) {
		Intent notificationIntent = null;
		if (!isPaused) {
			notificationIntent = new Intent(context, MainActivity.class);
		} else {
			notificationIntent = new Intent();
		}
		// FLAG_ONE_SHOT lets the tap intent fire once. When paused, the intent has no target
		// activity.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent,
				PendingIntent.FLAG_ONE_SHOT);
		builder = new NotificationCompat.Builder(context).setContentTitle(name).setContentText(MainActivity.getLocationText().getText().toString())
				.setSmallIcon(R.drawable.ic_stat_transmission4).setContentIntent(pendingIntent).setWhen(0L);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = builder.build();
		// FLAG_NO_CLEAR survives clear-all. The id is shared with cancelNotification, so each call
		// replaces the previous notification.
		n.flags |= Notification.FLAG_NO_CLEAR;
		notificationManager.notify(KillNotificationsService.notificationId, n);
	}
}

/*
 * A bound, sticky service that removes the notification with the id below through
 * NotificationManager as soon as it is created. onBind hands out a binder that exposes the service
 * instance itself.
 */
package net.brimerix.radioraialgeriengratuit;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Service that cancels the app's notification when it is created
 */

public class KillNotificationsService extends Service {

	/**
	 * Public and mutable, so other code can change which notification onCreate cancels; the change
	 * only has effect if made before the service is created.
	 */
	public static int notificationId = 1;

	private final IBinder binder = new ServiceBinder(this);
	private NotificationManager notificationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		notificationManager.cancel(notificationId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	public class ServiceBinder extends Binder {
		public final Service service;

		public ServiceBinder(Service service) {
			this.service = service;
		}
	}

}

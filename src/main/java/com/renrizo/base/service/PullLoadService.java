/*
 * All the work happens synchronously in onStartCommand on the main thread. It creates the channel,
 * posts one notification keyed by startId, and then stops for that startId whether or not an ad
 * arrived. Nothing is bound, so callers must use startService.
 */
package com.renrizo.base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.renrizo.base.model.TjAtom;

/**
 * Posts a notification for the recommended app in the "single_ad" extra; tapping it opens the
 * app's url. Then the service stops.
 */
public class PullLoadService extends Service
{
	private static final String CHANNEL_ID = "recommend";

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A missing extra gives null, which skips straight to stopSelf with no notification.
		TjAtom ad = (TjAtom) intent.getSerializableExtra("single_ad");
		if (ad != null)
		{
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// Creating a channel with an existing id does not add a second channel, so repeating
			// this on every start is fine; the id doubles as the channel's visible name.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
					NotificationManager.IMPORTANCE_DEFAULT));
			Intent intentView = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl()));
			// FLAG_IMMUTABLE is required for PendingIntents from Android 12 on. Intents with
			// different urls still give distinct PendingIntents despite the shared request code 0,
			// because the data Uri is part of intent matching.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentView,
					PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification.Builder(this, CHANNEL_ID)
					.setSmallIcon(android.R.drawable.stat_sys_download)
					.setContentTitle(ad.getName())
					.setContentText(ad.getUrl())
					.setContentIntent(pendingIntent)
					.setAutoCancel(true)
					.build();
			// Keyed by startId, so a later start with a different id adds a notification instead
			// of replacing the previous one.
			manager.notify(startId, notification);
		}
		// stopSelf(startId) stops the service only if no newer start has arrived, so a pending
		// command is not cut off; the posted notification outlives the service.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}

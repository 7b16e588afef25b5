/*
 * Posts a notification each time the service is started, using the title and text extras from the
 * start intent. Tapping it opens MainActivity with the page extra set to 2. onCreate sets up a
 * single builder that every post reuses. A counter gives each post its own id, so a new
 * notification does not replace earlier ones.
 */
package com.gartalor.lite.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.MainActivity;

public class RemindActionService extends Service {

    private Context context;
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE
        );
        notificationBuilder = new Notification.Builder(context);
    }
    /**
     * Starts at 0 each time the service is created, so ids repeat after a restart and can replace
     * notifications still showing.
     */
    private int notificationId = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String title = intent.getStringExtra("title");
        String contentText = intent.getStringExtra("contentText");
        Intent intent1 = new Intent();
        intent1.setClass(this, MainActivity.class);
        intent1.putExtra("page", 2);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, updated in place; their extras are identical anyway.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = notificationBuilder
                .setContentTitle(title)
                .setContentText(contentText)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .build();
        // Removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId++, notification);
        // If the system kills the service, it restarts it and redelivers the last intent, which
        // posts that notification again.
        return Service.START_REDELIVER_INTENT;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

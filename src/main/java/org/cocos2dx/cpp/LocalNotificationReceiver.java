/*
 * Turns a fired alarm broadcast into a system notification. It reads the id and message extras,
 * builds a notification with the app's icon and label whose tap opens AppActivity, and posts it
 * under that id, so a later one with the same id replaces it.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that AppActivity.push sets and posts its message as a notification, under the
 * push type as its id, that opens the game when tapped.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives 0, so such broadcasts would all share notification 0.
        int notificationId = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");

        Intent open = new Intent(context, AppActivity.class);
        // The id is also the request code, so each id keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT reuses an existing one with that code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // setAutoCancel removes the notification once it is tapped.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, notification);
    }
}

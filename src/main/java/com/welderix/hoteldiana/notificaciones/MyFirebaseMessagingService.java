/*
 * Turns each incoming Firebase notification message into a system notification; tapping it opens
 * Promociones. onMessageReceived passes the body and title to sendNotification, which builds a
 * one-shot PendingIntent, the icon, the default sound and a vibration pattern. It then posts the
 * notification under a fixed id.
 */
package com.welderix.hoteldiana.notificaciones;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welderix.hoteldiana.R;
import com.welderix.hoteldiana.main.Promociones;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only notification payloads are handled; a data-only message has no notification part and
        // shows nothing.
        if (remoteMessage.getNotification() != null)
            sendNotification(remoteMessage.getNotification().getBody(),remoteMessage.getNotification().getTitle());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     * @param messageTittle FCM message title received.
     */
    private void sendNotification(String messageBody,String messageTittle)
    {
        Intent intent = new Intent(this, Promociones.class);
        // If Promociones is already in the task, every activity above it is closed, so Promociones
        // ends up on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_ONE_SHOT);
        Bitmap icon = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher_diana);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The vibration array alternates wait and vibrate times in ms: start at once, vibrate 500,
        // pause 500, vibrate 500. setAutoCancel removes the notification when it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher_diana)
                .setLargeIcon(icon)
                .setVibrate(new long[]{0,500,500,500})
                .setContentTitle(messageTittle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setCategory(NotificationCompat.CATEGORY_SYSTEM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is always 0, so each new message replaces the notification still on screen
        // instead of adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}

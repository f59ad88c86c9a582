/*
 * Turns each incoming push message that has a notification payload into a system notification.
 * onMessageReceived filters and logs the message, then sendNotification builds a notification that
 * reopens the app through the splash screen when tapped. A static counter supplies both the
 * notification id and the PendingIntent request code, so each notification shown in one process
 * run gets distinct values.
 */
package com.rentelin.carnaval.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.rentelin.carnaval.R;
import com.rentelin.carnaval.ui.splash.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Starts at 0 in each new process, so after a restart ids repeat and notify replaces any
     * notification still showing with the same id.
     */
    private static int count=0;
    /**
     * Firebase Cloud Messaging calls this for messages delivered while the app is in the
     * foreground; notification messages arriving in the background are shown by the system without
     * reaching here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification payload (getNotification() is null) and posts
        // nothing.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d(TAG, "Notification Message TITLE: " + remoteMessage.getNotification().getTitle());
        Log.d(TAG, "Notification Message BODY: " + remoteMessage.getNotification().getBody());
        Log.d(TAG, "Notification Message DATA: " + remoteMessage.getData().toString());

        sendNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody(),remoteMessage.getData());
    }

    private void sendNotification(String title, String body, Map<String, String> data) {
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = SplashActivity.getSplashCallIntent(getApplicationContext());

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this intent be sent only once; the notification's id as request code
        // gives each notification its own intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), count, intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "COAC2020")
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round))
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        // Both branches set the same small icon; only API 21 and above also get the accent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_logo_notification);
            notificationBuilder.setColor(getResources().getColor(R.color.blue));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_logo_notification);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(count /* ID of notification */, notificationBuilder.build());
        // Incremented after notify, so the id just used matches the request code given to this
        // notification's PendingIntent.
        count++;
    }
}

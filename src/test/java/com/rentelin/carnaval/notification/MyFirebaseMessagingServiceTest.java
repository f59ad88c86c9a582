/*
 * Builds MyFirebaseMessagingService under Robolectric and calls onMessageReceived directly with
 * RemoteMessage objects made from bundles. Robolectric's notification manager shadow records what
 * the service posts, and the pending intent shadows show which activity each notification opens.
 * The tests pin the channel, title, text and target of one notification, that two notifications
 * both stay posted and each still opens the splash when sent one after the other, and that a
 * message with data only posts nothing.
 */
package com.rentelin.carnaval.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.rentelin.carnaval.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 18: each push message becomes a notification that opens SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aMessagePostsANotificationThatOpensTheSplash() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("Gran Final", "Esta noche, a las 20:00"));

        List<Notification> posted = shadowOf(notificationManager()).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // message() puts no channel key in the bundle, so this channel is chosen by the service
        // itself.
        assertEquals("COAC2020", notification.getChannelId());
        assertEquals("Gran Final", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Esta noche, a las 20:00", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the intent inside the pending intent without sending it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void theSecondNotificationStillOpensTheSplashAfterTheFirstWasTapped() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("Primera", "Uno"));
        service.onMessageReceived(message("Segunda", "Dos"));
        List<Notification> posted = shadowOf(notificationManager()).getAllNotifications();
        // Both stay posted, which the notification manager allows only when their ids or tags
        // differ.
        assertEquals(2, posted.size());
        Application app = RuntimeEnvironment.getApplication();

        for (Notification notification : posted) {
            // Each pending intent is sent in turn, and the activity it started is read from the
            // application's shadow right after, so the second notification is checked after the
            // first was used.
            notification.contentIntent.send();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        // A data key with no gcm.n.e flag, so the message carries no notification part.
        data.putString("noticia", "1");

        service.onMessageReceived(new RemoteMessage(data));

        assertEquals(0, shadowOf(notificationManager()).getAllNotifications().size());
    }

    private static RemoteMessage message(String title, String body) {
        Bundle data = new Bundle();
        // gcm.n.e set to 1 marks the bundle as a notification message; the title and body are read
        // from gcm.n.title and gcm.n.body.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", body);
        return new RemoteMessage(data);
    }

    private static NotificationManager notificationManager() {
        // The cast is needed because getSystemService by name returns Object.
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

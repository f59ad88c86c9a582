package com.rentelin.carnaval;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.rentelin.carnaval.db.RealMDBMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up the local database and the notification channel before any screen starts.
 */
public class CarnavalApplication extends Application {

    /**
     * Channel that MyFirebaseMessagingService posts to.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "COAC2020";

    @Override
    public void onCreate() {
        super.onCreate();

        // Version 1 added SesionDB; RealMDBMigration brings a version 0 database up to it.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(this)
                .schemaVersion(1)
                .migration(new RealMDBMigration())
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);

        // Channels exist from Android 8.0; before that the channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    getString(R.string.coac_2020), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}

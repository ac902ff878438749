/*
 * Receives Firebase Cloud Messaging callbacks and acts as the view for both the messaging
 * presenter and the token presenter. onCreate injects both presenters, attaches itself to the
 * messaging presenter and asks it to prepare channels. Incoming messages go to the presenter,
 * which calls back into showNotification and createNotificationChannel. Refreshed tokens go to the
 * token presenter, and onDestroy destroys the messaging presenter before the service itself is
 * torn down.
 */
package com.alnorel.android.push.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.symetec.PlottLogger;
import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.push.token.PushNotificationTokenContract;

public class PushNotificationMessagingService extends FirebaseMessagingService
                                              implements PushNotificationMessagingContract.View,
                                                         PushNotificationTokenContract.View {

    private static final String LOG_TAG = "PushNotificationMessagingService";
    /**
     * Substituted when a notification arrives with id 0, so untagged id-0 notifications replace
     * one another.
     */
    private static final int DEFAULT_NOTIFICATION_ID = 512;

    PushNotificationMessagingContract.Presenter mPresenter;
    PushNotificationTokenContract.Presenter mTokenPresenter;

    /**
     * Both presenter fields stay null until this runs; the component is built from the
     * application's core and mappers components and fills them in.
     */
    private void initDependencyInjection() {
        final AlnorelApplication application = AlnorelApplication.getInstance();

        DaggerPushNotificationMessagingComponent.factory()
                .create(application.getCoreComponent(), application.getMappersComponent())
                .inject(this);
    }

    @Override
    public void createNotificationChannel(@NonNull NotificationChannel channel) {
        NotificationManager manager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    @NonNull
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PlottLogger.info(LOG_TAG, "FCM messaging service started");
        // Must run before setView(), because the presenter field is assigned only by injection.
        initDependencyInjection();

        mPresenter.setView(this);
        mPresenter.prepareChannels();
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        mPresenter.handleNotification(remoteMessage);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        
        PlottLogger.info(LOG_TAG, "FCM token was refreshed");
        PlottLogger.debug(LOG_TAG, "Refreshed FCM token: " + token);
        mTokenPresenter.registerToken(token);
    }

    @Override
    public void showNotification(long id, @Nullable String tag, @NonNull Notification notification) {
        // A negative id means no notification is shown.
        if (id < 0) {
            return;
        }

        if (id == 0) {
            id = DEFAULT_NOTIFICATION_ID;
        }

        PlottLogger.info(LOG_TAG, "showNotification() with id=" + id);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        if (tag == null) {
            // The long id is narrowed to int, keeping only its low 32 bits; for example 4294967297
            // becomes 1.
            notificationManager.notify((int)id, notification);
        } else {
            notificationManager.notify(tag, (int)id, notification);
        }
    }
}

package com.alnorel.android.push.messaging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;

/** Hands pushes to the app's own FCM service as the platform would, and reads what it shows. */
public final class PushNotifications {

    private PushNotifications() {}

    /** The manifest's FirebaseMessagingService, created as the platform creates it. */
    public static PushNotificationMessagingService service() {
        return Robolectric.buildService(PushNotificationMessagingService.class).create().get();
    }

    /**
     * Hands the push to the service on a worker thread and waits for it: the platform calls
     * onMessageReceived and onNewToken off the main thread.
     */
    public static void deliver(PushNotificationMessagingService service, RemoteMessage message) {
        onWorker(() -> service.onMessageReceived(message));
    }

    public static void onWorker(Runnable work) {
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "Firebase-Messaging-Intent-Handle");
        thread.start();
        try {
            thread.join(20_000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    /** A data push: "type", "title", "message", the "params" JSON and more key/value pairs, as the backend sends them. */
    public static RemoteMessage push(int type, String title, String message, String params, String... more) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("alnorel@fcm.googleapis.com")
                .addData("type", String.valueOf(type));
        if (title != null) {
            builder.addData("title", title).addData("message", message);
        }
        if (params != null) {
            builder.addData("params", params);
        }
        for (int i = 0; i + 1 < more.length; i += 2) {
            builder.addData(more[i], more[i + 1]);
        }
        return builder.build();
    }

    public static NotificationManager manager() {
        return ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
    }

    /** The shown notification with this text, or null. */
    public static Notification shown(String text) {
        for (Notification n : shadowOf(manager()).getAllNotifications()) {
            CharSequence t = n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT);
            if (t != null && text.contentEquals(t)) {
                return n;
            }
        }
        return null;
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }
}

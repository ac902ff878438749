package com.alnorel.android.push.messaging;

import static com.alnorel.android.push.messaging.PushNotifications.onWorker;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.waitUntil;

import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** A new FCM token handed to the app's messaging service is registered with the backend for the signed-in user. */
public class PushTokenRegistrationTest extends StartJob {

    @Test
    public void newTokenIsSentToTheBackend() {
        startSignedIn();
        int userId = backend.account(EMAIL).id;

        PushNotificationMessagingService service = service();
        onWorker(() -> service.onNewToken("fcm-token-1"));

        waitUntil("the token on the backend",
                () -> backend.store().pushTokens(userId).contains("fcm-token-1"));
    }
}

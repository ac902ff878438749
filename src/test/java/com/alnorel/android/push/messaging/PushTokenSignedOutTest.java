/*
 * Checks that a token refresh arriving while the app sits on the login screen reaches neither the
 * backend's token store nor its request log.
 */
package com.alnorel.android.push.messaging;

import static com.alnorel.android.push.messaging.PushNotifications.onWorker;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnorel.android.screens.login.ui.LoginActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.time.Duration;

/** With nobody signed in, a new FCM token is kept off the backend (it is sent once a user signs in). */
public class PushTokenSignedOutTest extends StartJob {

    @Test
    public void newTokenIsNotSentWithoutAUser() {
        follow(launch(), LoginActivity.class);
        PushNotificationMessagingService service = service();

        onWorker(() -> service.onNewToken("fcm-token-2"));
        // Runs the main looper forward one second so that any work the token handler posted can
        // run before the negative checks. Without it, the asserts could pass only because nothing
        // had run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(backend.store().allPushTokens().isEmpty());
        assertTrue(backend.requestLog().stream().noneMatch(r -> r.contains("/device/tokens")));
    }
}

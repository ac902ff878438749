/*
 * Delivers a care push with alnorel_id 7, id 42 and type motiondetection, then checks the shown
 * notification's content Intent, which must target SplashActivity and clear the task. Started as a
 * tap would start it, the splash must start CareFullscreenVideoActivity and finish itself. The
 * player's Config extra must carry the camera and content ids from the push, and its exit Intent
 * must lead to MainNavigationActivity.
 */
package com.alnorel.android.push.messaging;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import androidx.core.content.IntentCompat;

import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.android.ui.splash.SplashActivity;

import org.junit.Test;

/** A care-video push is shown; tapping it goes through the splash to that video's fullscreen player. */
public class PushTapRoutingTest extends StartJob {

    @Test
    public void tapOnCareVideoPushOpensTheVideoThroughTheSplash() {
        startSignedIn();
        deliver(service(), push(18, "Kitchen", "Your cat is playing",
                "{\"p\":{\"id\":42,\"alnorel_id\":7,\"type\":\"motiondetection\"}}"));
        Notification notification = shown("Your cat is playing");

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK starts the splash in a fresh task, dropping any of the app's
        // screens already open beneath it.
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        Activity splash = start(tap);
        Intent player = nextStarted(splash, CareFullscreenVideoActivity.class);
        // The splash closes behind the player, so back doesn't return to it and rerun its flow.
        assertTrue("the splash finished", splash.isFinishing());
        CareFullscreenVideoContract.Config config =
                IntentCompat.getParcelableExtra(player, "EXTRA_CONFIG", CareFullscreenVideoContract.Config.class);
        // The push's alnorel_id of 7 becomes the cube id, and its id of 42 becomes the initial
        // care content id.
        assertEquals(7, config.getCubeId());
        assertEquals(42, config.getInitialCareContentId());
        // Leaving the player goes to the camera's preview in main navigation.
        Intent exit = IntentCompat.getParcelableExtra(player, "EXTRA_EXIT_INTENT", Intent.class);
        // Only the exit Intent's target class is checked here, not the camera it would show.
        assertEquals(MainNavigationActivity.class.getName(), exit.getComponent().getClassName());
    }
}

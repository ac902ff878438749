/*
 * Delivers a firmware-updated push with alnorel_id 5 and soft_ver 2.1, then starts the Intent
 * saved in the shown notification's content PendingIntent, as a tap would. That activity is the
 * splash, which is followed to MainNavigationActivity. Main navigation must then start
 * FirmwareUpdateInfoActivity.
 */
package com.alnorel.android.push.messaging;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Tapping a firmware-updated push opens that version's notes for the camera, over main navigation. */
public class PushFirmwareTapTest extends StartJob {

    @Test
    public void tapOnFirmwarePushOpensTheFirmwareNotes() {
        startSignedIn();
        deliver(service(), push(30, "Firmware", "Kitchen was updated", "{\"p\":{\"id\":104,\"alnorel_id\":5,\"soft_ver\":\"2.1\"}}"));

        // getSavedIntent returns the Intent the PendingIntent was made from, so starting it does
        // what the user's tap would.
        Activity splash = start(shadowOf(shown("Kitchen was updated").contentIntent).getSavedIntent());
        Activity main = follow(splash, MainNavigationActivity.class);
        // nextStarted is what checks the result, so the test fails if main navigation does not
        // start the firmware notes screen.
        nextStarted(main, FirmwareUpdateInfoActivity.class);
    }
}

/*
 * Inserts release notes for version 2.5.0 into the backend, starts signed in with a camera, and
 * delivers a firmware push for that camera and version to the messaging service. The shown
 * notification's content intent is then started. The splash leads to the main navigation screen,
 * which starts the firmware update info activity. Its Compose content must show the title and
 * description of the notes.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.push.messaging.PushNotifications.deliver;
import static com.alnorel.android.push.messaging.PushNotifications.push;
import static com.alnorel.android.push.messaging.PushNotifications.service;
import static com.alnorel.android.push.messaging.PushNotifications.shown;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.pets.ComposeUi;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonParser;

import org.junit.Test;

import stub.backend.ReleaseNotesApi;

/** A camera's firmware update opens the release notes the backend holds for its new version. */
public class FirmwareUpdateInfoTest extends StartJob {

    @Test
    public void updateShowsItsReleaseNotes() {
        // The note's soft_ver is the same 2.5.0 that the push payload below carries.
        backend.store().table(ReleaseNotesApi.TABLE).insert(JsonParser.parseString("{\"title\":\"Sharper night vision\","
                + "\"soft_ver\":\"2.5.0\",\"description\":\"Clearer video in the dark\",\"created_at\":\"2026-12-01T10:00:00Z\"}")
                .getAsJsonObject());
        Activity main = Cameras.startSignedInWithCamera("Kitchen cam");
        // The payload's alnorel_id is the camera's id from the backend, joined into the JSON text,
        // so the push refers to this camera.
        deliver(service(), push(30, "Firmware", "Kitchen cam was updated",
                "{\"p\":{\"id\":104,\"alnorel_id\":" + Cameras.cameraId("Kitchen cam") + ",\"soft_ver\":\"2.5.0\"}}"));

        // The notification is found by its text, and its saved content intent is started the way
        // the user's tap would start it.
        Activity splash = start(shadowOf(shown("Kitchen cam was updated").contentIntent).getSavedIntent());
        start(com.alnorel.android.start.StartHelper.nextStarted(follow(splash, MainNavigationActivity.class),
                FirmwareUpdateInfoActivity.class));
        ComposeUi.waitFor("Sharper night vision");
        ComposeUi.waitFor("Clearer video in the dark");
    }
}

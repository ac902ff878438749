/*
 * Stores release notes for one version and a firmware-updated notification row for the signed-in
 * user's camera. It then starts NotificationActionService with the open action, the
 * FIRMWARE_UPDATE type and that row's id. The activity the service starts is run as the splash,
 * and the screen the splash starts next is built as FirmwareInfoActivity. The test waits for the
 * notes' title with its version and the description, recreates the activity as turning the phone
 * does, and waits for the same text again.
 */
package com.alnorel.android.push.action;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.screens.camera.settings.firmware.FirmwareInfoActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.backend.ReleaseNotesApi;

/**
 * The old notification action service, started as the platform starts it from a tapped firmware
 * notification of the old pushes: through the splash it opens the firmware-info
 * screen, which shows the backend's release notes of the version that notification names, and
 * shows them again when the phone is turned.
 */
public class OldFirmwareActionServiceTest extends StartJob {

    @Test
    public void openingAFirmwareNotificationShowsItsReleaseNotes() {
        // The notes' soft_ver matches data.soft_ver in the notification below; the screen shows
        // the notes of the version the notification names, so the two must agree for the expected
        // text to appear.
        backend.store().table(ReleaseNotesApi.TABLE).insert(JsonParser.parseString("{\"title\":\"Sharper night vision\","
                + "\"soft_ver\":\"2.5.0\",\"description\":\"Clearer video in the dark\",\"created_at\":\"2026-12-01T10:00:00Z\"}")
                .getAsJsonObject());
        Cameras.startSignedInWithCamera("Kitchen cam");
        long camera = Cameras.cameraId("Kitchen cam");
        // Owner, actor, object and target are added after parsing because the account and camera
        // ids are only known once the backend has made them.
        JsonObject n = JsonParser.parseString("{\"seen\":false,\"verb\":\"firmwareUpdated\",\"object_type\":\"alnorel\","
                + "\"target_type\":\"alnorel\",\"created_at\":\"2026-12-01T10:00:00Z\",\"data\":{\"soft_ver\":\"2.5.0\"}}")
                .getAsJsonObject();
        n.addProperty("owner_id", backend.account(EMAIL).id);
        n.addProperty("actor_id", backend.account(EMAIL).id);
        n.addProperty("object_id", camera);
        n.addProperty("target_id", camera);
        // insert returns the stored row with its new id, and the service receives that id as
        // NOTIFICATION_EXTRA_NOTIFICATION_ID.
        long id = backend.store().table("notifications").insert(n).get("id").getAsLong();
        Application app = ApplicationProvider.getApplicationContext();
        // Clearing the activities already started, such as those from signing in, makes the next
        // started activity taken below the one this service starts.
        shadowOf(app).clearNextStartedActivities();

        Intent open = new Intent(app, NotificationActionService.class)
                .setAction("com.alnorel.android.push.ACTION_NOTIFICATION_OPEN")
                .putExtra("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.FIRMWARE_UPDATE)
                .putExtra("NOTIFICATION_EXTRA_NOTIFICATION_ID", id);
        Robolectric.buildService(NotificationActionService.class, open).create().startCommand(0, 1);

        Activity splash = start(await("the splash", () -> shadowOf(app).getNextStartedActivity()));
        ActivityController<FirmwareInfoActivity> info = Robolectric.buildActivity(FirmwareInfoActivity.class,
                nextStarted(splash, FirmwareInfoActivity.class)).setup();
        // The expected title joins the notes' title and soft_ver with a space, so "Sharper night
        // vision" and "2.5.0" give "Sharper night vision 2.5.0".
        waitUntil("the release notes", () -> shows(info.get(), "Sharper night vision 2.5.0")
                && shows(info.get(), "Clearer video in the dark"));

        // Turning the phone recreates the screen, which shows the same notes again.
        info.recreate();
        waitUntil("the release notes again", () -> shows(info.get(), "Sharper night vision 2.5.0")
                && shows(info.get(), "Clearer video in the dark"));
    }
}

package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.screens.camera.settings.GeofenceAlertTest.context;
import static com.alnorel.android.screens.camera.settings.GeofenceAlertTest.fire;
import static com.alnorel.android.screens.camera.settings.GeofenceAlertTest.storeGeofence;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;
import com.google.android.gms.location.Geofence;

import org.junit.Test;

/** A transition of a geofence whose reminders the user left off: the receiver handles it and posts no alert. */
public class GeofenceAlertRemindersOffTest extends StartJob {

    @Test
    public void remindersOffPostNothing() throws Exception {
        Cameras.startSignedInWithCamera("Kitchen cam");
        long id = Cameras.cameraId("Kitchen cam");
        storeGeofence(id, "Kitchen cam", false);

        fire(Geofence.GEOFENCE_TRANSITION_EXIT, id);
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        waitUntil("the alerts' channel", () -> manager.getNotificationChannel("channel_geofence") != null);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}

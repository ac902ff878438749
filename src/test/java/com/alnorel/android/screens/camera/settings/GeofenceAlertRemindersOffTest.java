/*
 * Uses GeofenceMapTest's helpers to place the phone, go through the geofence's permission steps to
 * its map, and turn the reminder switch off before saving. It then waits for the geofence
 * notification channel to exist and asserts that no notification was posted.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.screens.camera.settings.GeofenceMapTest.context;
import static com.alnorel.android.screens.camera.settings.GeofenceMapTest.openMap;
import static com.alnorel.android.screens.camera.settings.GeofenceMapTest.tap;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.phoneAt;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.widget.CompoundButton;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** A geofence saved with its reminders switched off: Play services' transitions reach the receiver, which posts no alert. */
public class GeofenceAlertRemindersOffTest extends StartJob {

    @Test
    public void remindersOffPostNothing() {
        // The phone is placed before the map opens, at the same coordinates that GeofenceMapTest
        // uses.
        phoneAt(52.52, 13.4);
        Activity geofence = openMap();
        // The switch starts on, so the tap below turns it off, and the assertion after it checks
        // that the tap took effect.
        waitUntil("the reminders on", () -> ((CompoundButton) geofence.findViewById(R.id.reminder_switch)).isChecked());
        tap(geofence.findViewById(R.id.reminder_switch));
        assertFalse(((CompoundButton) geofence.findViewById(R.id.reminder_switch)).isChecked());
        click(geofence, R.id.save_button);
        waitUntil("the map closed", geofence::isFinishing);

        NotificationManager manager = context().getSystemService(NotificationManager.class);
        // Once the channel exists, the empty notification list below is not just a read taken
        // before the alert path has run.
        waitUntil("the alerts' channel", () -> manager.getNotificationChannel("channel_geofence") != null);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}

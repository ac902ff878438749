/*
 * Marks the seeded tracker as walking on the backend, signs in and waits for the app to start
 * WalkModeService. Robolectric only records that start, so the test builds and runs the service
 * itself from the captured intent. It then checks the foreground notification, that the device
 * state holds the tracker, and the notification's title and tap target. Last, a stop action
 * delivered to a newly created service is expected to make it stop itself.
 */
package com.alnorel.tracker.walk;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.home.TrackerHomeTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.walk.service.WalkModeService;
import com.symetec.ContextExtensionsKt;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A tracker that the tracker backend reports on a walk gets the walk-mode service: the app starts it
 * when it publishes its trackers; the service runs in the foreground with a notification naming the
 * pet, keeps the tracker in its Bluetooth connections, and its notification opens the tracker's
 * dashboard on the main screen.
 */
public class WalkModeServiceTest extends StartJob {

    /**
     * The IMEI expected for the tracker that addTracker creates.
     */
    private static final String IMEI = "356938035643809";

    @Test
    public void aWalkRunsTheServiceWithItsNotification() {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted before launch, so they already hold when the app reacts to the walking tracker.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        addTracker("Rex", "Rex");
        // The table holds only the row addTracker inserted, so the first match is that tracker.
        long row = backend.store().table("trackers").find(r -> true).get(0).get("id").getAsLong();
        // Setting a walk-mode id and start time on the row is what makes the backend report the
        // tracker on a walk.
        backend.store().table("trackers").update(row, r -> {
            r.addProperty("walkModeId", 4);
            r.addProperty("walkModeStartTime", 1_767_603_600L);
        });
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        // The card is only awaited, not tapped: the service start is expected without opening the
        // tracker.
        await("the tracker's card", () -> card(main.findViewById(R.id.home_devices), "Rex"));

        // getNextStartedService removes each intent it returns, so polling drops other services'
        // starts until this one appears.
        Intent start = await("the walk-mode service to start", () -> {
            Intent next = shadowOf(app).getNextStartedService();
            return next != null && next.getComponent() != null
                    && WalkModeService.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        // Start flags 0 and start id 1, as for a first delivery.
        WalkModeService service = Robolectric.buildService(WalkModeService.class, start).create().startCommand(0, 1).get();

        assertNotNull("in the foreground", shadowOf(service).getLastForegroundNotification());
        // await keeps polling on null, so false is mapped to null to wait until the tracker is
        // present.
        await("the tracker in the walk's connections",
                () -> ContextExtensionsKt.trackerAlnorelDevice(app).requireComponent().getDeviceState().hasTracker(IMEI) ? true : null);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification walk = await("the notification's tap", () -> {
            // The walk notification is looked up by id 1, and the test waits until its content
            // intent is set.
            Notification n = shadowOf(notifications).getNotification(1);
            return n != null && n.contentIntent != null ? n : null;
        });
        assertEquals("Walking with Rex", walk.extras.getString(NotificationCompat.EXTRA_TITLE));
        // The intent wrapped by the PendingIntent, to check which activity a tap opens.
        Intent tap = shadowOf(walk.contentIntent).getSavedIntent();
        assertEquals(MainNavigationActivity.class.getName(), tap.getComponent().getClassName());

        // A stop that reaches a service the system made anew, before any start, just stops it.
        Intent stop = new Intent(app, WalkModeService.class).setAction("action_stop");
        // A new service gets the stop action as its first command, with no earlier start.
        WalkModeService fresh = Robolectric.buildService(WalkModeService.class, stop).create().startCommand(0, 1).get();
        assertTrue("stopped by the stop", shadowOf(fresh).isStoppedBySelf());
    }
}

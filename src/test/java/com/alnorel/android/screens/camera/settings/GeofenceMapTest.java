package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.phoneAt;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.geofence.GeofenceActivity;
import com.alnorel.android.screens.geofence.notifications.GeofenceBroadcastReceiver;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;
import com.google.android.gms.location.Geofence;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stub.playservices.StandInGeofencingClient;

/**
 * The user allows location in the geofence's permissions step, then all the time as its explanation
 * asks; Next opens the map, which starts at the phone's place, the user turns the phone (the map
 * screen is made again) and Save adds the camera's geofence there through Play services'
 * geofencing. Play services fires its transitions into the map's PendingIntent: the phone is home
 * (the initial trigger), then leaves, and the receiver alerts the user for the camera each time.
 */
public class GeofenceMapTest extends StartJob {

    @Test
    public void savedGeofenceAlertsWhenComingAndLeavingHome() {
        phoneAt(52.52, 13.4);
        Activity map = openMap();
        waitUntil("the geofence's place", () -> map.findViewById(R.id.geofence_data_group).isShown());
        // The user turns the phone: the map screen is made again, and Save is tapped there.
        ActivityController<?> turning = ReflectionHelpers.getField(shadowOf(map), "controller");
        Activity geofence = turning.recreate().get();
        waitUntil("the geofence's place after turning", () -> geofence.findViewById(R.id.geofence_data_group).isShown());
        click(geofence, R.id.save_button);
        waitUntil("the map closed", geofence::isFinishing);

        long id = Cameras.cameraId("Kitchen cam");
        StandInGeofencingClient.Added added = StandInGeofencingClient.geofences().get("alnorel_geofence_" + id);
        assertEquals(52.52, added.geofence.getLatitude(), 1e-5);
        assertEquals(13.4, added.geofence.getLongitude(), 1e-5);
        assertEquals(150f, added.geofence.getRadius(), 0f);
        assertEquals(GeofenceBroadcastReceiver.class.getName(), shadowOf(added.intent).getSavedIntent().getComponent().getClassName());
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT, added.geofence.getTransitionTypes());

        assertEquals("You are back home with Kitchen cam.", alert("Welcome home").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        phoneAt(52.53, 13.4);
        Notification left = alert("You left home");
        assertEquals("You left home. Kitchen cam keeps watching.", left.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(id, shadowOf(left.contentIntent).getSavedIntent().getLongExtra("EXTRA_CUBE_ID", -1));
    }

    /** From the start with the camera Kitchen cam, through the geofence's permissions, to its map. */
    static Activity openMap() {
        Activity settings = Cameras.openSettings(Cameras.openPreview(Cameras.startSignedInWithCamera("Kitchen cam"),
                Cameras.cameraId("Kitchen cam")));
        Activity geofence = openGeofence(settings);

        waitUntil("the location switch", () -> geofence.findViewById(R.id.location_switch).isShown());
        tap(geofence.findViewById(R.id.location_switch));
        allow(geofence);
        waitUntil("the explanation", () -> geofence.findViewById(R.id.action_button) != null
                && geofence.findViewById(R.id.action_button).isShown());
        click(geofence, R.id.action_button);
        allow(geofence);

        waitUntil("Next enabled", () -> geofence.findViewById(R.id.next_button).isEnabled());
        click(geofence, R.id.next_button);
        waitUntil("the map", () -> geofence.findViewById(R.id.map_view) != null
                && geofence.findViewById(R.id.map_view).isShown());
        return geofence;
    }

    /** Taps the settings' geofence item until its screen starts: the tap does nothing until the camera's model has loaded. */
    static Activity openGeofence(Activity settings) {
        waitUntil("the geofence item", () -> settings.findViewById(R.id.geofence).isShown());
        Intent started = await("the geofence screen to start", () -> {
            click(settings, R.id.geofence);
            return shadowOf(settings).getNextStartedActivity();
        });
        assertEquals(GeofenceActivity.class.getName(), started.getComponent().getClassName());
        return start(started);
    }

    /** The alert with this title (an alert of the same geofence replaces the one before). */
    static Notification alert(String title) {
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        return await("the alert " + title, () -> shadowOf(manager).getAllNotifications().stream()
                .filter(n -> title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))).findFirst().orElse(null));
    }

    static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    static void tap(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        idle();
    }

    /** The system's permission dialog over the activity: the user allows what it asks. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume"));
        idle();
    }
}

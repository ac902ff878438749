package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.geofence.GeofenceActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The user allows location in the geofence's permissions step, then all the time as its explanation asks; Next opens the map. */
public class GeofenceMapTest extends StartJob {

    @Test
    public void allowedLocationLeadsToTheMap() {
        Activity settings = Cameras.openSettings(Cameras.openPreview(Cameras.startSignedInWithCamera("Kitchen cam"),
                Cameras.cameraId("Kitchen cam")));
        waitUntil("the geofence item", () -> settings.findViewById(R.id.geofence).isShown());
        click(settings, R.id.geofence);
        Activity geofence = follow(settings, GeofenceActivity.class);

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
    }

    private static void tap(View view) {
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

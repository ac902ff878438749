package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.geofence.GeofenceActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** With location allowed all the time, the camera's geofence skips its permissions step and opens on the map. */
public class GeofenceMapTest extends StartJob {

    @Test
    public void grantedLocationOpensTheMap() {
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity settings = Cameras.openSettings(Cameras.openPreview(Cameras.startSignedInWithCamera("Kitchen cam"),
                Cameras.cameraId("Kitchen cam")));
        waitUntil("the geofence item", () -> settings.findViewById(R.id.geofence).isShown());
        click(settings, R.id.geofence);
        Activity geofence = follow(settings, GeofenceActivity.class);

        waitUntil("the map", () -> geofence.findViewById(R.id.map_view) != null
                && geofence.findViewById(R.id.map_view).isShown());
    }
}

/*
 * Opens the camera's geofence from its settings through GeofenceMapTest.openGeofence, which
 * repeats the item's tap until the screen starts. It then checks that the permissions step shows
 * an unchecked location switch and a disabled Next button.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The camera's geofence opens on its permissions step: without the location permission the user can't go on to the map. */
public class GeofencePermissionsTest extends StartJob {

    @Test
    public void geofenceAsksForLocationFirst() {
        FragmentActivity main = Cameras.startSignedInWithCamera("Kitchen cam");
        Activity settings = Cameras.openSettings(Cameras.openPreview(main, Cameras.cameraId("Kitchen cam")));
        Activity geofence = GeofenceMapTest.openGeofence(settings);

        waitUntil("the permissions step", () -> geofence.findViewById(R.id.location_switch) != null
                && geofence.findViewById(R.id.location_switch).isShown());
        // No permission is granted anywhere in this test, so the switch must stay off and Next
        // must stay disabled.
        assertFalse(((android.widget.CompoundButton) geofence.findViewById(R.id.location_switch)).isChecked());
        assertFalse(geofence.findViewById(R.id.next_button).isEnabled());
    }
}

/*
 * Seeds a user and one camera, signs in and starts the launch activity with a VIEW intent for the
 * geofence link, then starts the geofence activity that the splash launched. The test waits for
 * its title to be the camera's name and for the location switch to be shown, which marks the
 * permissions step.
 */
package com.alnorel.android.screens.camera.settings;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.geofence.GeofenceActivity;
import com.alnorel.android.screens.preview.Cameras;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The link exampleapp://camera/settings/geofence opens the geofence of the user's camera on its permissions step. */
public class GeofenceDeepLinkTest extends StartJob {

    @Test
    public void geofenceLinkOpensTheCamerasGeofence() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        Cameras.addCamera("Garden cam");
        signedInAs(EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("exampleapp://camera/settings/geofence")));

        Activity geofence = start(nextStarted(splash, GeofenceActivity.class));
        // contentEquals compares the text of the CharSequence that getTitle returns, whatever its
        // concrete type.
        waitUntil("the camera's geofence", () -> "Garden cam".contentEquals(geofence.getTitle()));
        // The switch is checked for null before isShown, because findViewById returns null until
        // the step's views are in the layout.
        waitUntil("the permissions step", () -> geofence.findViewById(R.id.location_switch) != null
                && geofence.findViewById(R.id.location_switch).isShown());
    }
}

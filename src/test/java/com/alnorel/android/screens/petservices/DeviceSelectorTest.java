/*
 * Registers one camera for the test user on the backend and publishes a care-subscription card. It
 * then opens the device selector from that card. After the camera's row shows, it taps the row and
 * checks that no activity was started. camera builds the camera JSON that the backend serves, and
 * StreamPreviewTest reuses it.
 */
package com.alnorel.android.screens.petservices;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * The care-subscription card opens the device selector with the user's care-capable cameras (from the
 * backend). Nothing is paid, so a camera has no care subscription and tapping it opens no payment page.
 */
public class DeviceSelectorTest extends StartJob {

    @Test
    public void deviceSelectorUnpaid() {
        // The account must exist first, because its id becomes the camera's owner and user.
        int me = PetsStart.user();
        // The camera is registered under the same email that the app signs in with.
        backend.addCamera(EMAIL, camera(me, "Living room"));
        Services.publish("Care", "Care for your cameras", "Choose a camera for a care plan",
                "exampleapp://services/care_subscription?url=https://app-host.example/care/{subscription_id}", null);
        FragmentActivity main = PetsStart.signedIn();
        Services.open(main, "Care for your cameras");

        Services.tapCard(main, "Care for your cameras");
        Activity selector = start(nextStarted(main, DeviceSelectorActivity.class));
        // The list fills from the backend, so the test polls until the camera's name is shown.
        waitUntil("the camera in the list", () -> shows(selector, "Living room"));
        // findViewById returns the first device_container; with one camera this is its row.
        View row = selector.findViewById(R.id.device_container);
        row.performClick();
        idle();
        // getNextStartedActivity is null only if the click started no activity.
        assertNull(shadowOf(selector).getNextStartedActivity());
    }

    /** A camera (the app's Cube JSON) of this user. */
    static JsonObject camera(int userId, String name) {
        // The same user object fills both owner and user below.
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        user.addProperty("email", EMAIL);
        user.addProperty("username", USERNAME);
        user.addProperty("name", USERNAME);
        JsonObject cube = new JsonObject();
        cube.add("owner", user);
        // deepCopy gives user its own object instead of a second reference to the owner's
        // instance.
        cube.add("user", user.deepCopy());
        cube.addProperty("name", name);
        cube.addProperty("device_type", "Alnorel Cam");
        cube.addProperty("cover_photo", "");
        cube.addProperty("soft_ver", "1.0.0");
        cube.addProperty("prod_rev", "1");
        cube.addProperty("device_id_md5", "0123456789abcdef");
        // Each of the seven flags is set to false.
        for (String flag : new String[]{"i_can_play", "i_can_use_laser", "i_can_use_sound", "i_can_use_treat_dispenser",
                "i_can_use_pan_tilt", "initial_laser_state", "initial_treat_dispenser_state"}) {
            cube.addProperty(flag, false);
        }
        // The capabilities field is present but holds an empty array.
        cube.add("capabilities", new JsonArray());
        return cube;
    }
}

/*
 * Gives one camera a firmware_update_status whose state is updating, signs in with it and waits
 * until Home shows both its name and the text Updating the firmware.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** A camera the backend reports updating its firmware shows so on its Home card. */
public class HomeFirmwareUpdatingTest extends StartJob {

    @Test
    public void updatingCameraShowsItsUpdate() {
        JsonObject camera = HomeCameras.camera("Living room", "Alnorel Cam");
        // Only the state field is set; the rest of the status object is left out.
        camera.add("firmware_update_status", JsonParser.parseString("{\"state\": \"updating\"}"));
        FragmentActivity main = HomeCameras.startSignedInWith(camera);
        waitUntil("the updating card", () -> shows(main, "Living room") && shows(main, "Updating the firmware"));
    }
}

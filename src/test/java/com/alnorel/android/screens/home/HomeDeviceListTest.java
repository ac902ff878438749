/*
 * Signs in with two cameras of different device types and waits for both names on Home; the
 * add-device section must then be hidden.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Home lists the signed-in user's cameras from the backend as device cards. */
public class HomeDeviceListTest extends StartJob {

    @Test
    public void homeShowsTheUsersCameras() {
        FragmentActivity main = HomeCameras.startSignedInWithCameras(
                "Living room", "Alnorel Cam", "Kitchen", "Alnorel Bites 2");
        waitUntil("both device cards", () -> shows(main, "Living room") && shows(main, "Kitchen"));
        assertFalse(main.findViewById(R.id.add_devices_section).isShown());
    }
}

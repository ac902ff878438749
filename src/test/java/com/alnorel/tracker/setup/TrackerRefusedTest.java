package com.alnorel.tracker.setup;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnorel.android.R;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.BleTracker;
import com.alnorel.tracker.setup.locatingdevices.TrackerConnectingDeviceActivity;

import org.junit.Test;

/**
 * A tracker in reach that the backend doesn't know (no tracker made with its IMEI and ICCID) fails
 * the setup's check: the locating screen shows the activation error, and the tracker is bound
 * neither on itself nor on the backend.
 */
public class TrackerRefusedTest extends StartJob {

    @Test
    public void unknownTrackerIsRefused() {
        Activity picker = SetupPaths.openPicker();
        TrackerSetupTest.addPet();
        BleTracker tracker = new BleTracker(picker, "C0:11:22:33:44:55", TrackerBindingTest.IMEI, TrackerBindingTest.ICCID);

        Activity locating = follow(TrackerSetupTest.toPermissions(picker), TrackerConnectingDeviceActivity.class);
        waitUntil("the activation error", () -> shows(locating,
                locating.getString(R.string.tracker_setup_locating_devices_activation_error_title)));

        assertFalse(tracker.bound);
        assertTrue(backend.store().table("trackers").find(r -> true).isEmpty());
    }
}

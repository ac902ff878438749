package com.alnorel.tracker.setup;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.BleTracker;
import com.alnorel.tracker.settings.wifi.WifiZoneHostActivity;
import com.alnorel.tracker.setup.locatingdevices.TrackerConnectingDeviceActivity;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tracker's setup from Home's device picker with a tracker in Bluetooth reach: the locating
 * screen finds it, has the backend check it, binds it and the backend keeps it bound to the chosen
 * pet; the tracker gets the setup's default config (the normal reporting frequency). Out of reach
 * after that, the setup's Wi-Fi networks give up on it after their 10 s wait with an error and a retry.
 */
public class TrackerBindingTest extends StartJob {

    static final String IMEI = "356938035640011";
    static final String ICCID = "8944100000000000011";

    @Test
    public void trackerInReachIsBoundToThePet() {
        Activity picker = SetupPaths.openPicker();
        long petId = TrackerSetupTest.addPet();
        BleTracker tracker = new BleTracker(picker, "C0:11:22:33:44:55", IMEI, ICCID);
        JsonObject made = new JsonObject();
        made.addProperty("imei", IMEI);
        made.addProperty("iccid", ICCID);
        backend.store().table("tracker_devices").insert(made);

        Activity locating = follow(TrackerSetupTest.toPermissions(picker), TrackerConnectingDeviceActivity.class);
        waitUntil("the tracker connected", () -> shows(locating,
                locating.getString(R.string.tracker_setup_locating_devices_tracker_connected_title)));

        assertTrue(tracker.bound);
        JsonObject row = backend.store().table("trackers").find(r -> true).get(0);
        assertEquals(IMEI, row.get("imei").getAsString());
        assertEquals(ICCID, row.get("deviceId").getAsString());
        assertEquals(petId, row.get("petId").getAsLong());
        // Reporting modes (kind 2): the normal preset's times.
        ByteBuffer normal = ByteBuffer.allocate(17).order(ByteOrder.LITTLE_ENDIAN).put((byte) 2);
        for (int v : new int[] {600, 300, 30, 15, 600, 300, 1800, 1}) {
            normal.putShort((short) v);
        }
        assertArrayEquals(normal.array(), tracker.last(0x0B));
        assertEquals(1, row.get("frequencyConfigType").getAsInt());

        // The tracker then leaves Bluetooth reach: the setup's Wi-Fi networks wait 10 s for it and
        // then say so, offering a retry, instead of loading for ever.
        tracker.leave();
        locating.findViewById(com.alnorel.android.libstyle.R.id.positiveButton).performClick();
        Activity zones = follow(locating, WifiZoneHostActivity.class);
        await("the Wi-Fi zone entry's add button", () -> {
            View add = zones.findViewById(com.alnorel.android.libstyle.R.id.positiveButton);
            return add != null && add.isShown() ? add : null;
        }).performClick();
        AlertDialog error = await("the error with a retry", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
        });
        assertEquals(zones.getString(R.string.tracker_error_generic), shadowOf(error).getMessage().toString());
        assertEquals(zones.getString(R.string.retry), error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}

package com.alnorel.tracker.update;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.openConnected;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.rexInReach;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.BleTracker;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Test;

/**
 * The firmware update of a tracker in Bluetooth reach: the home reads the tracker's firmware version,
 * finds a newer release on the backend and downloads it, and its notice's Update opens the update,
 * which starts Nordic's DFU transfer to the tracker with that file. (The transfer itself is the DFU
 * library's own protocol with the device, which the tracker stand-in doesn't speak.)
 */
public class FirmwareTransferTest extends StartJob {

    @Test
    public void updateStartsTheTransferToTheTracker() throws Exception {
        BleTracker tracker = rexInReach();
        byte[] zip = {'P', 'K', 3, 4, 13};
        FragmentActivity home = openWithRelease(tracker, zip);

        await("the update notice", () -> row(home, home.getString(R.string.tracker_notice_action_update))).performClick();
        follow(home, FirmwareUpdateActivity.class);

        Application app = ApplicationProvider.getApplicationContext();
        Intent transfer = await("the DFU transfer", () -> shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent() != null && FirmwareUpdateService.class.getName().equals(i.getComponent().getClassName()))
                .findFirst().orElse(null));
        assertEquals(tracker.address, transfer.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        Uri file = transfer.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI);
        assertArrayEquals(zip, Files.readAllBytes(Path.of(file.getPath())));
    }

    /** The tracker's home, the tracker connected, with a newer firmware release (this zip) on the backend. */
    static FragmentActivity openWithRelease(BleTracker tracker, byte[] zip) {
        JsonObject release = new JsonObject();
        release.addProperty("softVer", "1.0." + (BleTracker.FIRMWARE + 1));
        release.addProperty("file", Base64.getEncoder().encodeToString(zip));
        backend.store().table("tracker_firmware").insert(release);
        return openConnected(tracker);
    }
}

package com.alnorel.tracker.update;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.home.TrackerHomeTest.card;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.symetec.ContextExtensionsKt;
import com.symetec.HomeState;
import com.symetec.TrackerDeviceComponent;
import com.symetec.TrackerDeviceInfo;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/**
 * The tracker's firmware update (opened on the Intent that the tracker's home and its developer
 * settings build, with the firmware file): the file goes to the tracker over Bluetooth (Nordic's
 * DFU), so with the tracker out of Bluetooth reach the update stops before the transfer and the
 * screen shows its error with the way to support.
 */
public class FirmwareUpdateTest extends StartJob {

    @Test
    public void updateOfATrackerOutOfReachShowsTheError() throws Exception {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long alnorelId = addTracker("Rex", "Rex");
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        await("the tracker's card", () -> card(main.findViewById(R.id.home_devices), "Rex")).performClick();
        TrackerDeviceComponent component = await("the tracker's graph",
                () -> ContextExtensionsKt.trackerAlnorelDevice(main).getComponent());
        HomeState state = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.getNotificationHelper().loadDevice(alnorelId, continuation));
        TrackerDeviceInfo device = state.getDevice();
        File firmware = new File(main.getCacheDir(), "tracker_firmware_2.zip");

        Activity update = start(FirmwareUpdateActivity.Companion.createIntent(main,
                new FirmwareUpdateActivity.Arguments(device.getImei(), alnorelId, Uri.fromFile(firmware))));

        waitUntil("the update's error", () -> shows(update, update.getString(R.string.firmware_update_error_title)));
        waitUntil("the way to support", () -> shows(update, update.getString(R.string.firmware_update_error_button)));
    }
}

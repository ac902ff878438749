/*
 * Tests the old setup chooser on its own. The test waits until the list has three kinds and three
 * bound rows. It then taps positions 2 and 1 through the tap helper. Each tap must start the
 * tutorial with a SetupInfo for the expected device type: Wi-Fi for the camera and Bluetooth for
 * Play.
 */
package com.alnorel.android.screens.setup.old;

import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.setup.choose_device.ChooseDeviceSetupActivity;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The old setup's chooser, opened on its own Intent: it lists the three kinds the old setup handles;
 * a tap on the camera opens the old tutorial for a Wi-Fi setup, a tap on Play for a Bluetooth one.
 */
public class OldSetupChooserTest extends StartJob {

    @Test
    public void chooserListsTheKindsAndOpensTheTutorialForTheTappedOne() {
        // The chooser is started from the application context, without the main screen.
        Activity chooser = start(ChooseDeviceSetupActivity.createSetupIntent(ApplicationProvider.getApplicationContext()));
        RecyclerView list = chooser.findViewById(R.id.choose_device_to_setup_rv);
        // Both counts are checked: the adapter must have the three items, and the rows must be
        // laid out so their holders can be found by position.
        waitUntil("the device kinds", () -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        // Position 2 maps to the camera, with a Wi-Fi setup.
        assertEquals(AlnorelConnectionType.WIFI, tap(chooser, list, 2, DeviceType.CAMERA).getAlnorelConnectionType());
        // Position 1 maps to Play, with a Bluetooth setup.
        assertEquals(AlnorelConnectionType.BT, tap(chooser, list, 1, DeviceType.PLAY).getAlnorelConnectionType());
    }

    private static SetupInfo tap(Activity chooser, RecyclerView list, int position, DeviceType expected) {
        // findViewHolderForAdapterPosition returns null for an unbound row, so this relies on all
        // three rows being laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // idle() runs the click's work so the tutorial Intent is started before it is read.
        idle();
        Intent tutorial = nextStarted(chooser, SetupTutorialActivity.class);
        SetupInfo info = tutorial.getParcelableExtra("EXTRA_SETUP_INFO");
        // The device type is checked here, so each caller only checks the connection type it gets
        // back.
        assertEquals(expected, info.getDeviceType());
        return info;
    }
}

/*
 * Signs in to an account with no devices, waits for Home's add-device section and taps its button.
 * The Intent from that tap must target the setup picker. Its arguments must be in SETUP mode with
 * no camera id.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.core.content.IntentCompat;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.setup.screens.selection.SetupDeviceSelectionActivity;
import com.alnorel.android.setup.screens.setup.configuration.SetupMode;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** An account with no devices taps "add device" on Home: the device setup picker opens. */
public class HomeAddDeviceTest extends StartJob {

    @Test
    public void addDeviceOpensTheSetupPicker() {
        FragmentActivity main = startSignedIn();
        waitUntil("the add-device section", () -> main.findViewById(R.id.add_devices_section).isShown());
        click(main, R.id.add_devices_button);

        Intent intent = nextStarted(main, SetupDeviceSelectionActivity.class);
        // The arguments travel as one Parcelable under key_arguments; IntentCompat reads it by
        // class on every platform version.
        SetupDeviceSelectionActivity.Arguments arguments = IntentCompat.getParcelableExtra(
                intent, "key_arguments", SetupDeviceSelectionActivity.Arguments.class);
        assertEquals(SetupMode.SETUP, arguments.getSetupMode());
        assertNull(arguments.getCubeId());
    }
}

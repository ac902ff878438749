/*
 * Opens the picker once and scrolls to each DeviceType's shown name in turn, proving all models
 * are listed. It then picks Play 2 and checks the SetupInfo carried by the tutorial intent the
 * pick returns.
 */
package com.alnorel.android.setup.screens.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.ComposeClicks;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupMode;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Home's add-device opens the picker with every model; picking Play 2 opens its Bluetooth tutorial. */
public class PickDeviceTest extends StartJob {

    @Test
    public void pickingAModelOpensItsTutorial() {
        Activity picker = SetupPaths.openPicker();
        for (DeviceType type : DeviceType.values()) {
            // A failing check is reported with the enum constant's name, so the missing model is
            // named.
            assertNotNull(type.name(), ComposeClicks.scrollTo(picker, SetupPaths.name(picker, type)));
        }

        Intent tutorial = SetupPaths.pick(picker, DeviceType.PLAY_2);
        // The intent is not started; only its SetupInfo is unpacked and read.
        SetupInfo info = SetupPaths.setupInfo(tutorial);
        assertEquals(DeviceType.PLAY_2, info.getDeviceType());
        assertEquals(AlnorelConnectionType.BT, info.getConnectionType());
        assertEquals(SetupMode.SETUP, info.getMode());
    }
}

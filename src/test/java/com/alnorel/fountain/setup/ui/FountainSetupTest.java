/*
 * Opens the device picker, taps the fountain entry by its shown name and follows to the setup
 * activity. Once the first step shows, the backend holds the new fountain row and its device row,
 * which the test checks by name and type. It then presses Next through each later step title in
 * order and Finish on the last one. Finally it expects the main screen to list the fountain on
 * Home.
 */
package com.alnorel.fountain.setup.ui;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.setup.ComposeClicks;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.start.StartJob;
import com.alnorel.fountain.devicepage.ui.Fountains;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Home's "add device" → the fountain in the picker: its setup registers the fountain, walks its steps and
 * ends on the main screen, which lists the new fountain. */
public class FountainSetupTest extends StartJob {

    @Test
    public void pickingTheFountainRegistersItAndWalksItsSteps() {
        Activity picker = SetupPaths.openPicker();
        // The entry is found through the display name for the fountain type, so the picker's label
        // is not written into the test.
        assertTrue(ComposeClicks.click(picker, SetupPaths.name(picker, DeviceType.FOUNTAIN)));
        Activity setup = follow(picker, FountainSetupActivity.class);
        waitUntil("the first step", () -> Fountains.shows(setup, "Unpack your fountain"));
        // The row is read only after the first step appears, so the registration has been answered
        // by then.
        JsonObject fountain = Fountains.fountainRow();
        assertEquals("Fountain 1", fountain.get("name").getAsString());
        // The fountain row's id is the key into the petcubes table, which holds the device type.
        JsonObject device = backend.store().table("petcubes").get(fountain.get("id").getAsLong());
        assertEquals("Alnorel Fountain", device.get("device_type").getAsString());
        // Titles must follow the setup's step order. Each Next click is asserted before its title
        // is awaited.
        for (String step : new String[] {"Rinse the parts", "Insert the filter", "Fill the tank", "Plug it in", "All set"}) {
            assertTrue(ComposeClicks.click(setup, "Next"));
            waitUntil(step, () -> Fountains.shows(setup, step));
        }
        assertTrue(ComposeClicks.click(setup, "Finish"));
        Activity main = follow(setup, MainNavigationActivity.class);
        // Home's device list is searched for a clickable node carrying the name the backend gave
        // the fountain.
        await("the fountain on Home", () -> ComposeNodes.clickable(main.findViewById(R.id.home_devices), "Fountain 1"));
    }
}

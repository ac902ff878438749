/*
 * Opens a fountain's page, taps the clickable labelled Lights guide anywhere in its window and
 * waits until two of the light descriptions are shown.
 */
package com.alnorel.fountain.devicepage.ui;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.waitUntil;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The device page's lights guide tells what each light of the fountain means. */
public class FountainLedInfoTest extends StartJob {

    @Test
    public void lightsGuideShowsTheLights() {
        FragmentActivity page = Fountains.openPage(Fountains.startSignedInWithFountain("Water bowl", 3, 3), "Water bowl");
        ComposeNodes.click(await("the lights guide",
                () -> ComposeNodes.clickable(page.getWindow().getDecorView(), "Lights guide")));
        // Both texts must be found in the same pass of the condition for the wait to end.
        waitUntil("the lights", () -> Fountains.shows(page, "Yellow ring: the water level is low")
                && Fountains.shows(page, "Red: the fountain needs maintenance"));
    }
}

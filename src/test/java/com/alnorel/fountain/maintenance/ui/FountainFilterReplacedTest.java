/*
 * Opens a signed-in fountain's page, taps the filter item by its remaining-days label and then the
 * reset action, and checks the backend row afterwards. The last maintenance date is read before
 * any tap, so the test can show that the reset changed only the filter replacement date.
 */
package com.alnorel.fountain.maintenance.ui;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.start.StartJob;
import com.alnorel.fountain.devicepage.ui.Fountains;

import org.junit.Test;

import java.time.Duration;
import java.time.Instant;

/** The filter's maintenance screen: "Reset lifespan" saves the filter as replaced now on the backend. */
public class FountainFilterReplacedTest extends StartJob {

    @Test
    public void resetLifespanSavesTheFilterReplacement() {
        FragmentActivity page = Fountains.openPage(Fountains.startSignedInWithFountain("Water bowl", 30, 27), "Water bowl");
        String cleaned = Fountains.fountainRow().get("fountain:last_maintenance_date").getAsString();
        // The filter item is reached through its remaining-lifespan label, which reads "1 day
        // left" before the reset.
        ComposeNodes.click(await("the filter item",
                () -> ComposeNodes.clickable(page.getWindow().getDecorView(), "1 day left")));
        ComposeNodes.click(await("reset lifespan",
                () -> ComposeNodes.clickable(page.getWindow().getDecorView(), "Reset lifespan")));
        // Waiting for the confirmation text keeps the backend reads below from running before the
        // save has happened.
        waitUntil("the reset shown", () -> Fountains.shows(page, "Filter replacement date reset"));
        Instant replaced = Instant.parse(Fountains.fountainRow().get("fountain:last_filter_replacement_date").getAsString());
        // The stored time must fall less than two minutes before now. For example, a save 30
        // seconds ago gives 0 minutes, while an older stored date fails.
        assertTrue(Duration.between(replaced, Instant.now()).toMinutes() < 2);
        assertEquals(cleaned, Fountains.fountainRow().get("fountain:last_maintenance_date").getAsString());
        // The remaining-days label must move from its pre-reset value to the one the new
        // replacement date yields.
        waitUntil("the new lifespan", () -> Fountains.shows(page, "28 days left"));
    }
}

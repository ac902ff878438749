/*
 * Opens the page of a fountain cleaned 50 days ago, opens its cleaning item and taps Reset
 * lifespan, then checks that the backend's cleaning date is now, the filter date is unchanged and
 * the page shows the fresh lifespan.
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

/** The fountain's cleaning screen: "Reset lifespan" saves the cleaning as done now on the backend. */
public class FountainCleaningDoneTest extends StartJob {

    @Test
    public void resetLifespanSavesTheCleaning() {
        FragmentActivity page = Fountains.openPage(Fountains.startSignedInWithFountain("Water bowl", 50, 10), "Water bowl");
        // Kept to prove that the reset changes only the cleaning date.
        String filter = Fountains.fountainRow().get("fountain:last_filter_replacement_date").getAsString();
        ComposeNodes.click(await("the cleaning item",
                () -> ComposeNodes.clickable(page.getWindow().getDecorView(), "Fountain cleaning")));
        ComposeNodes.click(await("reset lifespan",
                () -> ComposeNodes.clickable(page.getWindow().getDecorView(), "Reset lifespan")));
        waitUntil("the reset shown", () -> Fountains.shows(page, "Fountain cleaning date reset"));
        // Read back from the backend row, not from the screen.
        Instant cleaned = Instant.parse(Fountains.fountainRow().get("fountain:last_maintenance_date").getAsString());
        // A two-minute margin allows for the time the flow takes.
        assertTrue(Duration.between(cleaned, Instant.now()).toMinutes() < 2);
        assertEquals(filter, Fountains.fountainRow().get("fountain:last_filter_replacement_date").getAsString());
        // Just reset, the full 42-day cleaning span remains.
        waitUntil("the new lifespan", () -> Fountains.shows(page, "42 days left"));
    }
}

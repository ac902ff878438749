/*
 * Checks the journal tab's Recent and Scheduled filters against two backend events, one three
 * hours in the past and one two days ahead. The default view shows only the past event, Scheduled
 * shows only the future one, and Recent brings the past one back.
 */
package com.alnorel.android.screens.petjournal;

import static com.alnorel.android.screens.pets.ComposeUi.click;
import static com.alnorel.android.screens.pets.ComposeUi.showsText;
import static com.alnorel.android.screens.pets.ComposeUi.waitFor;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.time.Duration;

/** The pet journal tab shows the backend's items; its filters switch between recent and scheduled ones. */
public class PetJournalFeedTest extends StartJob {

    @Test
    public void feedWithFilters() {
        int me = PetsStart.user();
        long rex = Journal.pet(me);
        Journal.logged(me, rex, Duration.ofHours(-3), "walk-and-play", "Park walk");
        Journal.logged(me, rex, Duration.ofDays(2), "vaccination", "Rabies shot");
        FragmentActivity main = PetsStart.signedIn();

        StartHelper.click(main, R.id.navigation_pet_journal);
        waitFor("Park walk");
        // This is checked only after Park walk shows, so the feed has already loaded.
        assertFalse(showsText("Rabies shot"));

        click("Scheduled");
        waitFor("Rabies shot");
        assertFalse(showsText("Park walk"));

        click("Recent");
        waitFor("Park walk");
    }
}

/*
 * Checks that deleting a logged activity from its log screen removes it from the backend. Before
 * sign-in, the backend holds one pet and a walk-and-play event from three hours ago. The test
 * opens the journal tab, taps the event, and uses the toolbar icon and the confirmation to delete
 * it. It then waits for the screen to finish before reading the user's journal items.
 */
package com.alnorel.android.screens.petjournal;

import static com.alnorel.android.screens.pets.ComposeUi.click;
import static com.alnorel.android.screens.pets.ComposeUi.clickTopRightIcon;
import static com.alnorel.android.screens.pets.ComposeUi.waitFor;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity;
import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.time.Duration;

/** A logged activity opened from the feed is deleted (toolbar bin, then confirmed) on the backend. */
public class DeleteActivityTest extends StartJob {

    @Test
    public void deleteActivity() {
        // me is the account's id, used both to own the data and to read it back.
        int me = PetsStart.user();
        Journal.logged(me, Journal.pet(me), Duration.ofHours(-3), "walk-and-play", "Park walk");
        FragmentActivity main = PetsStart.signedIn();
        StartHelper.click(main, R.id.navigation_pet_journal);

        click("Park walk");
        Activity log = follow(main, PetJournalLogEventActivity.class);
        waitFor("Walk and play");
        clickTopRightIcon(log);
        waitFor("Delete this Walk and play activity?");
        click("Delete");
        // The screen finishing is the point after which the backend is read for the deleted item.
        waitUntil("the log screen to close", log::isFinishing);

        assertTrue(Journal.items(me).isEmpty());
    }
}

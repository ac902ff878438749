/*
 * Checks that changing a logged activity's category and details on its log screen saves both to
 * the backend. Before sign-in, one walk-and-play event from three hours ago is stored; the test
 * opens it from the journal tab, picks Nap, replaces the details text, saves, and waits for the
 * screen to finish.
 */
package com.alnorel.android.screens.petjournal;

import static com.alnorel.android.screens.pets.ComposeUi.click;
import static com.alnorel.android.screens.pets.ComposeUi.type;
import static com.alnorel.android.screens.pets.ComposeUi.waitFor;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity;
import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;

/** A logged activity opened from the feed is changed (category and details) and saved on the backend. */
public class EditActivityTest extends StartJob {

    @Test
    public void editActivity() {
        int me = PetsStart.user();
        Journal.logged(me, Journal.pet(me), Duration.ofHours(-3), "walk-and-play", "Park walk");
        FragmentActivity main = PetsStart.signedIn();
        StartHelper.click(main, R.id.navigation_pet_journal);

        click("Park walk");
        Activity log = follow(main, PetJournalLogEventActivity.class);
        // Tapping the current category Walk and play brings up the category choice, where Nap is
        // picked.
        click("Walk and play");
        click("Nap");
        // type is given the field's current text and the new text to put in its place.
        type("Park walk", "Park walk and fetch practice");
        click("Save");
        waitUntil("the log screen to close", log::isFinishing);

        // Only one item exists, so get(0) is the edited event; its category is stored as the
        // lowercase key nap.
        JsonObject event = Journal.items(me).get(0).getAsJsonObject("event");
        assertEquals("nap", event.get("category").getAsString());
        assertEquals("Park walk and fetch practice", event.get("description").getAsString());
    }
}

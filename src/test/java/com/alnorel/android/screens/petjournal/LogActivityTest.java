/*
 * Checks the full path of logging an activity from an empty journal's onboarding. The test opens
 * the journal tab and waits for the onboarding. It taps Log an activity and starts the recorded
 * intent itself, then picks a category, the pet and details, and saves. After the screen finishes
 * it checks the backend's one event, then hands the log screen's result back to main so the feed
 * shows the new item.
 */
package com.alnorel.android.screens.petjournal;

import static com.alnorel.android.screens.pets.ComposeUi.click;
import static com.alnorel.android.screens.pets.ComposeUi.clickable;
import static com.alnorel.android.screens.pets.ComposeUi.type;
import static com.alnorel.android.screens.pets.ComposeUi.waitFor;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity;
import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

/**
 * An empty pet journal shows its onboarding; its button logs an activity (category, pet, details),
 * which is saved on the backend and then shown in the feed.
 */
public class LogActivityTest extends StartJob {

    @Test
    public void logActivityFromOnboarding() {
        int me = PetsStart.user();
        Journal.pet(me);
        FragmentActivity main = PetsStart.signedIn();
        StartHelper.click(main, R.id.navigation_pet_journal);
        waitFor("Detect activity");

        click("Log an activity");
        // Under Robolectric the launch is only recorded, so the test starts the recorded intent
        // itself to get the log screen.
        Intent request = nextStarted(main, PetJournalLogEventActivity.class);
        Activity log = start(request);
        waitFor("Choose activity type");
        // Medication is tapped, then Walk and play; the backend check below expects walk-and-play
        // as the saved category.
        click("Medication");
        click("Walk and play");
        click("Rex");
        type("Add details (optional)", "Long walk in the park");
        click("Save");
        waitUntil("the log screen to close", log::isFinishing);

        List<JsonObject> items = Journal.items(me);
        // Exactly one item is expected: the pet has no other events, so a second item would be a
        // duplicate save.
        assertEquals(1, items.size());
        JsonObject event = items.get(0).getAsJsonObject("event");
        assertEquals("walk-and-play", event.get("category").getAsString());
        assertEquals("Long walk in the park", event.get("description").getAsString());

        // main started the log screen for a result, which Robolectric does not deliver on its own,
        // so it is handed back here; the feed then shows the new item.
        shadowOf(main).receiveResult(request, shadowOf(log).getResultCode(), shadowOf(log).getResultIntent());
        waitFor("Long walk in the park");
    }
}

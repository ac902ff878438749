/*
 * Checks that a tracker walk in the pet journal opens WalkInfoActivity with a WalkInfoConfig for
 * that walk. Before sign-in, the test adds a pet, a tracker and a tracker_walk event one hour back
 * that points at both. It then taps the item in the journal tab and reads the config from the
 * intent that was started.
 */
package com.alnorel.android.screens.petjournal;

import static com.alnorel.android.screens.pets.ComposeUi.click;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.walk.info.WalkInfoActivity;
import com.alnorel.tracker.walk.info.WalkInfoConfig;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Instant;

/** A tracker walk in the pet journal opens the tracker's walk info on that walk, which the tracker feature builds. */
public class TrackerWalkInfoTest extends StartJob {

    @Test
    public void walkItemOpensTheWalkInfo() {
        int me = PetsStart.user();
        long rex = Journal.pet(me);
        long alnorelId = addTracker("Rex", "Rex");
        // walk_id 12 is the value that must come back in the config, and alnorel_id points the
        // walk at the tracker added above.
        JsonObject walk = new JsonObject();
        walk.addProperty("pet_id", rex);
        walk.addProperty("walk_id", 12);
        walk.addProperty("distance", 1500);
        walk.addProperty("distance_unit", "metric");
        walk.addProperty("duration", 1800);
        walk.addProperty("alnorel_id", alnorelId);
        stub.backend.PetJournalApi.addEvent(backend.store(), me, "tracker_walk", Instant.now().minusSeconds(3600).toString(), walk, false);
        FragmentActivity main = PetsStart.signedIn();

        StartHelper.click(main, R.id.navigation_pet_journal);
        // The item is found by the app's own tracker-walk string, formatted with the pet's name.
        click(main.getString(R.string.pet_journal_tracker_walk, "Rex"));

        Intent info = nextStarted(main, WalkInfoActivity.class);
        WalkInfoConfig config = info.getParcelableExtra("EXTRA_CONFIG");
        // The walk event has no IMEI field, so the config's IMEI comes from somewhere other than
        // the event.
        assertEquals("356938035643809", config.getImei());
        assertEquals(12, config.getWalkId());
    }
}

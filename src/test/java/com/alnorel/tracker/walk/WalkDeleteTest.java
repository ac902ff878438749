/*
 * Deletes a walk end to end. It seeds a user, a tracker and two walks on the fake backend, signs
 * in and opens the tracker from its home card. It then starts the walks list straight from its
 * Navigator intent, long-presses the 1.50 km walk and confirms. Finally it checks both the list
 * and the backend table.
 */
package com.alnorel.tracker.walk;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.home.TrackerHomeTest.card;
import static com.alnorel.tracker.walk.WalksListTest.addWalk;
import static com.alnorel.tracker.walk.WalksListTest.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.walk.list.WalksListActivity;
import com.symetec.ContextExtensionsKt;
import com.symetec.MeasurementUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A long press on a walk of the list (the earlier one, lower on the list: a tall screen shows it) and
 * its confirmation delete the walk on the tracker backend.
 */
@Config(qualifiers = "h1600dp")
public class WalkDeleteTest extends StartJob {

    @Test
    public void deletesTheWalk() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        addTracker("Rex", "Rex");
        // 1500 appears as "1.50 km" with METRIC units, and 800 as "0.80 km"; the rows are found by
        // those labels.
        addWalk("2026-01-05 09:00:00", 1500);
        addWalk("2026-01-06 17:00:00", 800);
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        await("the tracker's card", () -> card(main.findViewById(R.id.home_devices), "Rex")).performClick();
        // The list is started only once the tracker's component is non-null.
        await("the tracker's graph", () -> ContextExtensionsKt.trackerAlnorelDevice(main).getComponent());

        // The same IMEI that WalkModeServiceTest expects for the tracker that addTracker creates.
        Activity list = start(WalksListActivity.Navigator.createIntent(main,
                new WalksListActivity.Config("356938035643809", MeasurementUnit.METRIC, "Rex", null)));
        RecyclerView walks = list.findViewById(R.id.recyclerView);
        await("the walk", () -> row(walks, "1.50 km")).performLongClick();
        // The positive button of the confirmation dialog the long press opens.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Both checks must hold, so an emptied or unloaded list doesn't pass for a deletion.
        waitUntil("the walk to leave the list", () -> row(walks, "1.50 km") == null && row(walks, "0.80 km") != null);
        // One of the two seeded walks is left.
        assertEquals(1, backend.store().table("tracker_walks").size());
    }
}

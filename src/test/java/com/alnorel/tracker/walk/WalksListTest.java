/*
 * Seeds one tracker with two walks, plus three location frames for the earlier walk, then signs in
 * through the main screen and opens that tracker. It starts the walks list for the tracker, checks
 * both rows and taps the earlier one. The test checks the walk info intent for the tapped walk's
 * id, starts it, and waits on its view model until the route built from the frames has loaded. The
 * deep-link test also uses row and addWalk.
 */
package com.alnorel.tracker.walk;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.home.TrackerHomeTest.card;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.walk.info.WalkInfoActivity;
import com.alnorel.tracker.walk.info.WalkInfoConfig;
import com.alnorel.tracker.walk.info.WalkInfoState;
import com.alnorel.tracker.walk.info.WalkInfoViewModel;
import com.alnorel.tracker.walk.list.WalksListActivity;
import com.google.gson.JsonObject;
import com.symetec.ContextExtensionsKt;
import com.symetec.MeasurementUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The tracker's walks list shows the walks the tracker backend holds, the latest first (the earlier
 * one lower on the list: a tall screen shows it); tapping one opens walk info on that walk, which
 * loads the walk's route from the backend.
 */
@Config(qualifiers = "h1600dp")
public class WalksListTest extends StartJob {

    /**
     * The walks, the frames and the list's Config all share this value, which ties all three to
     * one tracker.
     */
    private static final String IMEI = "356938035643809";

    @Test
    public void listsTheWalksAndOpensOne() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        addTracker("Rex", "Rex");
        long walkId = addWalk("2026-01-05 09:00:00", 1500);
        addWalk("2026-01-06 17:00:00", 800);
        for (int i = 0; i < 3; i++) {
            // Frames are added only for the first walk and are linked to it by walkModeId; with i
            // running from 0 to 2, lat runs 50_000_000, 50_001_000, 50_002_000 and time rises by
            // 60 at each step.
            addFrame(walkId, 50_000_000 + i * 1000, 1_767_603_600L + i * 60);
        }
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        await("the tracker's card", () -> card(main.findViewById(R.id.home_devices), "Rex")).performClick();
        // The walks list is started only once the main screen gives a tracker component.
        await("the tracker's graph", () -> ContextExtensionsKt.trackerAlnorelDevice(main).getComponent());

        // Metric units give the km texts awaited below.
        Activity list = start(WalksListActivity.Navigator.createIntent(main,
                new WalksListActivity.Config(IMEI, MeasurementUnit.METRIC, "Rex", null)));
        RecyclerView walks = list.findViewById(R.id.recyclerView);
        await("the later walk", () -> row(walks, "0.80 km"));
        await("the earlier walk", () -> row(walks, "1.50 km")).performClick();

        Intent info = nextStarted(list, WalkInfoActivity.class);
        // The tapped row must open walk info on the first walk added, not on the later one.
        WalkInfoConfig config = info.getParcelableExtra("EXTRA_CONFIG");
        assertEquals(walkId, config.getWalkId());
        WalkInfoActivity screen = (WalkInfoActivity) start(info);
        WalkInfoViewModel model = new ViewModelProvider(screen).get(WalkInfoViewModel.class);
        // Three points, one per frame, mean the route has loaded; until then the lambda returns
        // null and await tries again.
        WalkInfoState state = await("the walk's route",
                () -> model.getCurrentState().getWalkSegment().getPoints().size() == 3 ? model.getCurrentState() : null);
        // The first frame's 50_000_000 reads as latitude 50.0, so the selected point starts at the
        // route's first point, with no distance covered yet.
        assertEquals(50.0, state.getSelectedPoint().getLatLng().latitude, 1e-9);
        assertEquals(0L, state.getSelectedDistance().getMeters());
    }

    /** The list's row that shows this text. */
    static View row(RecyclerView list, String text) {
        // Only the child views the RecyclerView has laid out are searched, so a row off screen is
        // not found and the method returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (card(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static long addWalk(String start, int meters) {
        JsonObject walk = new JsonObject();
        walk.addProperty("imei", IMEI);
        walk.addProperty("deviceId", "TRK-1");
        walk.addProperty("petId", 7);
        walk.addProperty("distance", meters);
        walk.addProperty("duration", 1800);
        walk.addProperty("processed", 1);
        walk.addProperty("start", start);
        // Returns the id the store gave the new row, which the frames and the assertions use to
        // point at this walk.
        return backend.store().table("tracker_walks").insert(walk).get("id").getAsLong();
    }

    private static void addFrame(long walkId, long lat, long time) {
        JsonObject frame = new JsonObject();
        frame.addProperty("imei", IMEI);
        frame.addProperty("walkModeId", walkId);
        frame.addProperty("lat", lat);
        frame.addProperty("lng", 14_000_000);
        frame.addProperty("time", time);
        frame.addProperty("accuracy", 5);
        frame.addProperty("satellites", 8);
        backend.store().table("tracker_locations").insert(frame);
    }
}

/*
 * Ends a walk that is already under way and refuses a new one, all against the in-memory backend
 * store: withTracker seeds the user and tracker but, unlike the in-reach tests, no BleTracker is
 * created here. addWalk plants a walk that started twenty minutes ago at TRACKER, then the home is
 * opened and the walk button is pressed twice. After the first press the checks read the walk and
 * tracker rows for the closing fields. After the second press they check that nothing was added.
 */
package com.alnorel.tracker.home;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeTest.IMEI;
import static com.alnorel.tracker.home.TrackerHomeTest.TRACKER;
import static com.alnorel.tracker.home.TrackerHomeTest.USER;
import static com.alnorel.tracker.home.TrackerHomeTest.mapTab;
import static com.alnorel.tracker.home.TrackerHomeTest.openHome;
import static com.alnorel.tracker.home.TrackerHomeTest.withTracker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

/**
 * A walk from the home's map with the tracker out of Bluetooth reach: the walk it is on still ends
 * (the tracker's signal strength unknown), at the phone's location, and the backend closes it with
 * the route's length; a new walk needs the tracker connected: the not-connected notice, and no walk
 * starts.
 */
public class TrackerWalkOutOfReachTest extends StartJob {

    @Test
    public void walkEndsButNoneStartsOutOfReach() {
        withTracker();
        // Unix seconds like addFrame, 1200 s before now, so the walk has a non-zero age.
        long start = System.currentTimeMillis() / 1000 - 1200;
        // Must run before openHome so the home finds the walk in progress when it loads the
        // tracker.
        long walkId = addWalk(start);
        FragmentActivity home = openHome();
        View tab = mapTab(home);
        TextView walk = tab.findViewById(R.id.tvWalkMode);
        // The same button ends and starts walks, so the label must read walkModeOn before the
        // first press makes it an end.
        waitUntil("the walk shown", () -> home.getString(R.string.walkModeOn).contentEquals(walk.getText()));

        tab.findViewById(R.id.vWalkMode).performClick();
        waitUntil("the walk ended on the backend", () -> walk(walkId).has("end"));
        // The route is the seeded frame at TRACKER plus the end at the phone's fix USER, so its
        // length is the great-circle distance between them, within a 1 m tolerance.
        assertEquals(SphericalUtil.computeDistanceBetween(TRACKER, USER), walk(walkId).get("distance").getAsDouble(), 1);
        // Ending a walk removes walkModeId from the tracker row, the field addWalk set to mark it
        // in progress.
        assertFalse(tracker().has("walkModeId"));
        waitUntil("the walk off", () -> home.getString(R.string.walkModeOff).contentEquals(walk.getText()));

        // With the walk off this press asks for a new walk, which needs a connected tracker.
        tab.findViewById(R.id.vWalkMode).performClick();
        waitUntil("the not-connected notice", () -> shows(home, home.getString(R.string.tracker_notice_walk_mode_not_connected)));
        assertFalse(tracker().has("walkModeId"));
        // Only the row addWalk inserted remains, so the refused start wrote nothing.
        assertEquals(1, backend.store().table("tracker_walks").size());
    }

    /** The tracker's walk that started at this time (Unix seconds) at TRACKER, in progress; its id. */
    private static long addWalk(long start) {
        JsonObject walk = new JsonObject();
        walk.addProperty("imei", IMEI);
        walk.addProperty("deviceId", "TRK-1");
        walk.addProperty("petId", 7);
        walk.addProperty("distance", 0);
        walk.addProperty("duration", 0);
        walk.addProperty("processed", 0);
        // The walk's start is UTC text in the pattern shown, while the frame and the tracker row
        // below keep the same instant as Unix seconds.
        walk.addProperty("start", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
                .format(Instant.ofEpochSecond(start)));
        // insert returns the stored row with the id the store assigned.
        long id = backend.store().table("tracker_walks").insert(walk).get("id").getAsLong();
        // A frame tagged with the walk's id is the route's first point, at TRACKER and at the
        // walk's start time.
        JsonObject frame = new JsonObject();
        frame.addProperty("imei", IMEI);
        frame.addProperty("walkModeId", id);
        frame.addProperty("lat", Math.round(TRACKER.latitude * 1e6));
        frame.addProperty("lng", Math.round(TRACKER.longitude * 1e6));
        frame.addProperty("time", start);
        frame.addProperty("accuracy", 10);
        backend.store().table("tracker_locations").insert(frame);
        // The tracker row pointing at the walk, with its start time, is what marks the walk as
        // under way.
        backend.store().table("trackers").update(tracker().get("id").getAsLong(), r -> {
            r.addProperty("walkModeId", id);
            r.addProperty("walkModeStartTime", start);
        });
        return id;
    }

    /**
     * Read fresh from the store on each call, so waitUntil sees the row change.
     */
    private static JsonObject walk(long id) {
        return backend.store().table("tracker_walks").get(id);
    }

    private static JsonObject tracker() {
        // withTracker inserts a single tracker, so the first row is Rex.
        return backend.store().table("trackers").find(r -> true).get(0);
    }
}

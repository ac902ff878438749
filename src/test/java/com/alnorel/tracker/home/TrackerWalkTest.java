package com.alnorel.tracker.home;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.phoneAt;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.openConnected;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.rexInReach;
import static com.alnorel.tracker.home.TrackerHomeTest.TRACKER;
import static com.alnorel.tracker.home.TrackerHomeTest.USER;
import static com.alnorel.tracker.home.TrackerHomeTest.mapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;
import com.google.maps.android.SphericalUtil;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

import stub.playservices.ShadowPolyline;

/**
 * A walk from the home's map (WalkModeSwitchInteractor) with the tracker in Bluetooth reach: the
 * walk button starts a walk on the backend at the phone's location; after the user walked on, it
 * ends it there, and the backend closes the walk with the route's length.
 */
public class TrackerWalkTest extends StartJob {

    @Test
    public void walkStartsAndEndsFromTheMap() {
        FragmentActivity home = openConnected(rexInReach());
        View tab = mapTab(home);
        TextView walk = tab.findViewById(R.id.tvWalkMode);
        waitUntil("no walk", () -> home.getString(R.string.walkModeOff).contentEquals(walk.getText()));

        tab.findViewById(R.id.vWalkMode).performClick();
        long walkId = await("the walk started on the backend", () -> tracker().has("walkModeId") ? tracker().get("walkModeId").getAsLong() : null);
        waitUntil("the walk shown", () -> home.getString(R.string.walkModeOn).contentEquals(walk.getText()));
        // The walk's route line is drawn above its wider outline.
        GoogleMap map = TrackerHomeTest.map(home, "TrackerMapFragment");
        List<ShadowPolyline> route = await("the walk's route", () -> TrackerHomeTest.shown(map).polylines().size() < 2 ? null
                : TrackerHomeTest.shown(map).polylines().stream().map(p -> (ShadowPolyline) Shadow.extract(p))
                .sorted(Comparator.comparing(p -> p.width)).collect(Collectors.toList()));
        assertTrue(route.get(0).zIndex > route.get(route.size() - 1).zIndex);

        phoneAt(TRACKER.latitude, TRACKER.longitude);
        // The app takes the new fix on its own threads: its location button shows when it has it.
        waitUntil("the app at the phone's new fix", () -> {
            tab.findViewById(R.id.bMyLocation).performClick();
            return TrackerHomeTest.near(map.getCameraPosition().target, TRACKER);
        });
        tab.findViewById(R.id.vWalkMode).performClick();
        waitUntil("the walk ended on the backend", () -> backend.store().table("tracker_walks").get(walkId).has("end"));
        assertEquals(SphericalUtil.computeDistanceBetween(USER, TRACKER),
                backend.store().table("tracker_walks").get(walkId).get("distance").getAsDouble(), 1);
        assertFalse(tracker().has("walkModeId"));
        waitUntil("the walk off", () -> home.getString(R.string.walkModeOff).contentEquals(walk.getText()));
    }

    private static JsonObject tracker() {
        return backend.store().table("trackers").find(r -> true).get(0);
    }
}

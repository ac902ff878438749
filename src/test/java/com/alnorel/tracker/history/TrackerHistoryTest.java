/*
 * Seeds a tracker and its backend location frames, opens the tracker home and switches to the
 * history tab. It then inspects the polylines drawn on that tab's map. The route is recognised by
 * its point count and by its first and last points, which are compared through near rather than by
 * equality.
 */
package com.alnorel.tracker.history;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.tracker.home.TrackerHomeTest.addFrame;
import static com.alnorel.tracker.home.TrackerHomeTest.map;
import static com.alnorel.tracker.home.TrackerHomeTest.near;
import static com.alnorel.tracker.home.TrackerHomeTest.openHome;
import static com.alnorel.tracker.home.TrackerHomeTest.shown;
import static com.alnorel.tracker.home.TrackerHomeTest.withTracker;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;

/**
 * The home's history tab draws the tracker's route of the last day from the backend's locations
 * (a stroll of three fixes a minute apart), and nothing of older days.
 */
public class TrackerHistoryTest extends StartJob {

    @Test
    public void historyTabDrawsTheDaysRoute() {
        withTracker();
        // Frame times are epoch seconds, so the clock is divided down from milliseconds.
        long now = System.currentTimeMillis() / 1000;
        List<LatLng> stroll = List.of(new LatLng(50.080, 14.420), new LatLng(50.0804, 14.4204), new LatLng(50.0808, 14.4208));
        for (int i = 0; i < stroll.size(); i++) {
            // The stroll starts three hours ago, with fixes at now-10800, now-10740 and now-10680,
            // all inside the last day.
            addFrame(stroll.get(i), now - 3 * 3600 + i * 60);
        }
        LatLng old = new LatLng(49.5, 13.5);
        // This frame is three days old (259,200 seconds), outside the last day, so it must lie on
        // no drawn line.
        addFrame(old, now - 3 * 86_400);
        FragmentActivity home = openHome();

        home.findViewById(R.id.tabHistory).performClick();
        GoogleMap map = map(home, "HistoryFragment");
        // The size check makes index 2 the stroll's last point, so the route is matched at both
        // ends.
        await("the day's route", () -> shown(map).polylines().stream()
                .filter(p -> p.getPoints().size() == stroll.size()
                        && near(p.getPoints().get(0), stroll.get(0)) && near(p.getPoints().get(2), stroll.get(2)))
                .findFirst().orElse(null));
        // This runs after the route has shown, so the absence of the old point is asserted on a
        // map already drawn from the loaded history.
        assertTrue(shown(map).polylines().stream().noneMatch(p -> p.getPoints().stream().anyMatch(q -> near(q, old))));
    }
}

package com.alnorel.tracker.health;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.home.TrackerHomeTest.card;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.symetec.ActivityPeriod;
import com.symetec.ContextExtensionsKt;
import com.symetec.MeasurementUnit;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.WeekFields;
import java.util.Locale;

import org.junit.Test;

/**
 * The tracker's health screen, on the Intent the map tab's health view builds, shows the day's
 * distance that the tracker backend counted, summed over the day's hours.
 */
public class HealthStatsTest extends StartJob {

    private static final String IMEI = "356938035643809";

    @Test
    public void showsTheDaysDistanceFromTheBackend() {
        Activity main = showsTheDaysDistance(MeasurementUnit.METRIC, "1.5 km");

        // The week two weeks back, in which Rex walked 2 km one day but the tracker counted no
        // steps, opened as the map tab's dashboard on that week opens it: its stats show.
        LocalDate week = LocalDate.now().minusWeeks(2).with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1);
        addActivity(week.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + 12 * 3600, 0, 200);
        Activity health = start(HealthStatsActivity.Companion.createIntent(main, "TRK-1", IMEI,
                new HealthStatsConfig(week, LocalDateTime.of(2026, 1, 2, 10, 0), ActivityPeriod.WEEK,
                        "Rex", null, MeasurementUnit.METRIC, null, null)));
        TextView distance = health.findViewById(R.id.tvDistanceValue);
        await("the step-less week's distance", () -> "2 km/day".contentEquals(distance.getText()) ? distance : null);
    }

    /**
     * Rex's day (1.2 and 0.3 km counted today, 5 km yesterday) on the health screen in these units,
     * once it shows this distance; the main screen it opened from.
     */
    static Activity showsTheDaysDistance(MeasurementUnit unit, String shown) {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        addTracker("Rex", "Rex");
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        addActivity(today + 9 * 3600, 120);
        addActivity(today + 17 * 3600, 30);
        addActivity(today - 3600, 500);
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        await("the tracker's card", () -> card(main.findViewById(R.id.home_devices), "Rex")).performClick();
        await("the tracker's graph", () -> ContextExtensionsKt.trackerAlnorelDevice(main).getComponent());

        Activity health = start(HealthStatsActivity.Companion.createIntent(main, "TRK-1", IMEI,
                new HealthStatsConfig(LocalDate.now(), LocalDateTime.of(2026, 1, 2, 10, 0), ActivityPeriod.DAY,
                        "Rex", null, unit, null, null)));
        TextView distance = health.findViewById(R.id.tvDistanceValue);
        await("the day's distance", () -> shown.contentEquals(distance.getText()) ? distance : null);
        return main;
    }

    private static void addActivity(long time, int distance) {
        addActivity(time, distance * 15, distance);
    }

    private static void addActivity(long time, int steps, int distance) {
        JsonObject counted = new JsonObject();
        counted.addProperty("imei", IMEI);
        counted.addProperty("time", time);
        counted.addProperty("steps", steps);
        counted.addProperty("distance", distance);
        counted.addProperty("climb", 100);
        counted.addProperty("calories", distance * 5);
        backend.store().table("tracker_activity").insert(counted);
    }
}

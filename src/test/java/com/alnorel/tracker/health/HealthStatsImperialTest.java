package com.alnorel.tracker.health;

import com.alnorel.android.start.StartJob;
import com.symetec.MeasurementUnit;

import org.junit.Test;

/** The tracker's health screen in imperial units shows the day's distance in miles (1.5 km is 0.93 mi). */
public class HealthStatsImperialTest extends StartJob {

    @Test
    public void showsTheDaysDistanceInMiles() {
        HealthStatsTest.showsTheDaysDistance(MeasurementUnit.IMPERIAL, "0.93 mi");
    }
}

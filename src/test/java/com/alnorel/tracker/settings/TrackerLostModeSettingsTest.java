/*
 * Opens the lost-mode screen from the hub row that shows the current 5-minute duration and checks
 * that the 5-minute choice starts out checked. It then taps the one-hour button and waits twice:
 * once for the backend to store the new duration, and once for the screen to move its check from 5
 * minutes to one hour.
 */
package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.hub;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.tracker;

import android.app.Activity;
import android.widget.RadioButton;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.settings.lostmode.SettingsLostModeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The lost-mode screen, opened from the settings hub's row (lower on the list: a tall screen shows
 * it), saves the chosen lost-mode duration on the tracker's backend and shows it.
 */
@Config(qualifiers = "h1600dp")
public class TrackerLostModeSettingsTest extends StartJob {

    @Test
    public void lostModeDurationIsSaved() {
        Activity hub = hub();
        // The row is found by the text of its current value.
        await("the lost-mode row", () -> row(hub, hub.getString(R.string.lost_mode_duration_5_minutes))).performClick();
        Activity screen = follow(hub, SettingsLostModeActivity.class);
        // Returning null instead of false keeps await waiting until the choice is shown checked.
        await("the 5-minute choice", () -> ((RadioButton) screen.findViewById(R.id.rb5_minutes)).isChecked() ? true : null);

        click(screen, R.id.btn1_hour);
        // The one-hour choice is stored as 3 in the tracker's liveLocationDurationType.
        waitUntil("an hour on the backend", () -> tracker().has("liveLocationDurationType")
                && tracker().get("liveLocationDurationType").getAsInt() == 3);
        // Both conditions are required, so a screen that leaves 5 minutes checked does not pass.
        waitUntil("an hour shown", () -> ((RadioButton) screen.findViewById(R.id.rb1_hour)).isChecked()
                && !((RadioButton) screen.findViewById(R.id.rb5_minutes)).isChecked());
    }
}

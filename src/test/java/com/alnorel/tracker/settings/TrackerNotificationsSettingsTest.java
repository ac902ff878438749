/*
 * Opens the notifications screen from the hub row and waits until the fence-exit switch shows on.
 * It then taps the switch and waits for the backend's exit flag to turn false. The enter flag must
 * stay true, and the switch must show off once loading ends.
 */
package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.hub;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.tracker;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.settings.notifications.SettingsNotificationsActivity;

import org.junit.Test;

/**
 * The notifications screen, opened from the settings hub's row: a tapped switch is saved on the
 * tracker's backend with the others as they were, and shown.
 */
public class TrackerNotificationsSettingsTest extends StartJob {

    @Test
    public void fenceExitSwitchReachesTheBackend() {
        Activity hub = hub();
        await("the notifications row", () -> row(hub, hub.getString(R.string.settings_notifications))).performClick();
        Activity screen = follow(hub, SettingsNotificationsActivity.class);
        CompoundButton exit = screen.findViewById(R.id.fences_exit_toggle);
        // The switch shows checked once the screen has loaded the backend's values.
        waitUntil("the switches on", exit::isChecked);

        // The switch is marked pressed before the click, as a finger tap would leave it.
        exit.setPressed(true);
        exit.performClick();
        waitUntil("the exit alerts off on the backend", () -> tracker().has("areFenceExitNotificationsEnabled")
                && !tracker().get("areFenceExitNotificationsEnabled").getAsBoolean());
        // The enter flag stays true, so the save sent the untouched switches with their earlier
        // values.
        assertTrue(tracker().get("areFenceEnterNotificationsEnabled").getAsBoolean());
        // The loading layout must also be hidden, so the off state checked is the one shown after
        // the save.
        waitUntil("the switch shown off", () -> !exit.isChecked()
                && screen.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE);
    }
}

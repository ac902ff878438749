package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.hub;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.tracker;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alnorel.android.R;
import com.alnorel.android.screens.sharing.CubeSharingActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The settings hub's sharing row (lower on the list: a tall screen shows it) of a tracker whose plan
 * shares devices opens the app's sharing of the tracker; the upsell is for a plan without device
 * sharing.
 */
@Config(qualifiers = "h1600dp")
public class TrackerSharingSettingsTest extends StartJob {

    @Test
    public void sharingOpensTheAppsSharingOfTheTracker() {
        Activity hub = hub();
        await("the sharing row", () -> row(hub, hub.getString(R.string.settings_sharing))).performClick();
        Intent sharing = nextStarted(hub, CubeSharingActivity.class);
        assertEquals(tracker().get("alnorelId").getAsLong(), sharing.getLongExtra(CubeSharingActivity.EXTRA_CUBE_ID, -1));
    }
}

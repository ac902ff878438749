package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.hub;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.tracker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.screens.sharing.CubeSharingActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The settings hub's sharing row (lower on the list: a tall screen shows it) of a tracker whose plan
 * shares devices opens the app's sharing of the tracker, which loads the tracker, its settings, family
 * and friends with no error; the upsell is for a plan without device sharing.
 */
@Config(qualifiers = "h1600dp")
public class TrackerSharingSettingsTest extends StartJob {

    @Test
    public void sharingOpensTheAppsSharingOfTheTracker() {
        Activity hub = hub();
        await("the sharing row", () -> row(hub, hub.getString(R.string.settings_sharing))).performClick();
        Intent sharing = nextStarted(hub, CubeSharingActivity.class);
        assertEquals(tracker().get("alnorelId").getAsLong(), sharing.getLongExtra(CubeSharingActivity.EXTRA_CUBE_ID, -1));

        Activity screen = start(sharing);
        waitUntil("the tracker's sharing loaded", () -> shows(screen, screen.getString(R.string.sharing_public_status_hidden))
                && "0 members".contentEquals(((TextView) screen.findViewById(R.id.sharing_family_count)).getText())
                && "0 members".contentEquals(((TextView) screen.findViewById(R.id.sharing_friends_count)).getText()));
        assertFalse(shows(screen, screen.getString(R.string.sharing_error_generic)));
    }
}

package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.hub;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.tracker;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The settings hub opens Wi-Fi zones only for a tracker connected over Bluetooth and ready to sync;
 * out of reach, as here, the tap shows the connected-tracker error and opens nothing.
 */
public class TrackerWifiZonesSettingsTest extends StartJob {

    @Test
    public void wifiZonesNeedTheTrackerInReach() {
        Activity hub = hub();
        await("the Wi-Fi zones row", () -> row(hub, hub.getString(R.string.settings_wifi_zones))).performClick();
        waitUntil("the connected-tracker error", () -> shows(hub, hub.getString(R.string.error_connected_device_required)));
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}

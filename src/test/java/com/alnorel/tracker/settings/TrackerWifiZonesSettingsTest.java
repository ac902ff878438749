package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.home.TrackerHomeTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.settings.fence.VirtualFencesActivity;
import com.alnorel.tracker.settings.fence.management.VirtualFenceConfig;
import com.alnorel.tracker.settings.fence.management.VirtualFenceManagementActivity;
import com.alnorel.tracker.settings.lostmode.SettingsLostModeActivity;
import com.alnorel.tracker.settings.measurement.SettingsMeasurementActivity;
import com.alnorel.tracker.settings.notifications.SettingsNotificationsActivity;
import com.google.gson.JsonObject;
import com.symetec.ContextExtensionsKt;
import com.symetec.HomeState;
import com.symetec.TrackerDeviceComponent;
import com.symetec.TrackerDeviceInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.hub;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.tracker;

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

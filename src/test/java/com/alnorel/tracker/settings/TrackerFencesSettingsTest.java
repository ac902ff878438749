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
 * The virtual fences screen, opened from the settings hub's row, lists the backend's fences; a
 * tapped fence opens the fence editor with it. (The editor draws and saves only once its Google map
 * is ready, which the Robolectric phone never makes: FenceValidatorTest holds the editor's rules.)
 */
public class TrackerFencesSettingsTest extends StartJob {

    @Test
    public void fencesAreListedAndOpenInTheEditor() {
        JsonObject fence = new JsonObject();
        fence.addProperty("deviceId", "TRK-1");
        fence.addProperty("name", "Garden");
        fence.addProperty("seq", 1);
        fence.addProperty("type", 1);
        fence.addProperty("lat", 50_000_000L);
        fence.addProperty("lng", 14_000_000L);
        fence.addProperty("radius", 80.0);
        long id = backend.store().table("tracker_fences").insert(fence).get("id").getAsLong();
        Activity hub = hub();
        await("the fences row", () -> row(hub, hub.getString(R.string.settings_virtual_fences))).performClick();
        Activity list = follow(hub, VirtualFencesActivity.class);

        await("the backend's fence", () -> row(list, "Garden")).performClick();
        Intent editor = nextStarted(list, VirtualFenceManagementActivity.class);
        VirtualFenceConfig config = editor.getParcelableExtra("KEY_VIRTUAL_FENCE_CONFIG");
        assertEquals(Long.valueOf(id), config.getId());
        assertEquals(VirtualFenceConfig.ZoneType.NO_GO_ZONE, config.getType());
        assertEquals(80.0, config.getRadius(), 0);
    }
}

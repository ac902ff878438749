package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.hub;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.settings.fence.VirtualFencesActivity;
import com.alnorel.tracker.settings.fence.management.VirtualFenceConfig;
import com.alnorel.tracker.settings.fence.management.VirtualFenceManagementActivity;
import com.google.gson.JsonObject;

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

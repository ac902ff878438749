package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.hub;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.openConnected;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.rexInReach;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.BleTracker;
import com.alnorel.tracker.settings.wifi.WifiZoneHostActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Wi-Fi zones of a tracker in Bluetooth reach, from the settings hub: the zones list opens, a zone
 * is added on a network that the tracker sees (the tracker keeps its MAC address in the zone's slot,
 * the backend the zone at the phone's location) and removed again from both.
 */
public class TrackerWifiZonesInReachTest extends StartJob {

    @Test
    public void zoneIsAddedAndRemoved() {
        BleTracker tracker = rexInReach();
        Activity hub = hub(openConnected(tracker));
        await("the Wi-Fi zones row", () -> row(hub, hub.getString(R.string.settings_wifi_zones))).performClick();
        Activity zones = follow(hub, WifiZoneHostActivity.class);

        next(zones).performClick();
        await("the tracker's networks", () -> row(zones, "HomeNet")).performClick();
        next(zones).performClick();
        EditText name = await("the zone's name", () -> (EditText) zones.findViewById(R.id.et_name));
        name.setText("Home");
        zones.findViewById(R.id.b_save).performClick();

        List<JsonObject> saved = await("the zone on the backend", () -> {
            List<JsonObject> z = backend.store().table("tracker_zones").find(r -> true);
            return z.isEmpty() ? null : z;
        });
        assertEquals("aabbccddee10", saved.get(0).get("macAddress").getAsString());
        waitUntil("the zone on the tracker", () -> Arrays.equals(BleTracker.HOME_NET, tracker.zone(0)));

        waitUntil("back on the zones list", () -> zones.findViewById(R.id.et_name) == null);
        await("the zone listed", () -> row(zones, "Home")).performClick();
        await("the zone's delete button", () -> (View) zones.findViewById(R.id.iv_delete)).performClick();
        waitUntil("the zone removed from the backend", () -> backend.store().table("tracker_zones").find(r -> true).isEmpty());
        waitUntil("the zone off the tracker", () -> Arrays.equals(new byte[6], tracker.zone(0)));
    }

    /** The shown screen's enabled main bottom button. */
    private static View next(Activity activity) {
        return await("the enabled button", () -> {
            View b = activity.findViewById(com.alnorel.android.libstyle.R.id.positiveButton);
            return b != null && b.isShown() && b.isEnabled() ? b : null;
        });
    }
}

package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.hub;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.openConnected;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.rexInReach;
import static com.alnorel.tracker.home.TrackerHomeTest.paid;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.common.maps.MapZonePickerView;
import com.alnorel.tracker.BleTracker;
import com.alnorel.tracker.settings.wifi.WifiZoneHostActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import stub.playservices.ShadowSupportMapFragment;

/**
 * Wi-Fi zones of a tracker in Bluetooth reach, from the settings hub of its home (which connects it;
 * the hub's button is there for a tracker with a plan): the zones list opens, a zone
 * is added on a network that the tracker sees (the tracker keeps its MAC address in the zone's slot,
 * the backend the zone at the phone's location) and removed again from both. The zone's name typed
 * while the address of a moved map is still being looked up stays (the lookup only adds the address).
 */
@Config(shadows = TrackerWifiZonesInReachTest.HeldGeocoder.class)
public class TrackerWifiZonesInReachTest extends StartJob {

    @Test
    public void zoneIsAddedAndRemoved() {
        BleTracker tracker = rexInReach();
        paid();
        Activity hub = hub(openConnected(tracker));
        await("the Wi-Fi zones row", () -> row(hub, hub.getString(R.string.settings_wifi_zones))).performClick();
        Activity zones = follow(hub, WifiZoneHostActivity.class);

        next(zones).performClick();
        await("the tracker's networks", () -> row(zones, "HomeNet")).performClick();
        next(zones).performClick();
        EditText name = await("the zone's name", () -> (EditText) zones.findViewById(R.id.et_name));
        MapZonePickerView pin = zones.findViewById(R.id.v_wifi_spot_picker);
        waitUntil("the pin on the map", () -> pin.getCallback() != null);
        idle();
        Fragment form = ((FragmentActivity) zones).getSupportFragmentManager().findFragmentByTag("WifiZonePinLocationFragment");
        SupportMapFragment mapView = (SupportMapFragment) form.getChildFragmentManager().findFragmentById(R.id.zoneMapFragment);
        GoogleMap map = ((ShadowSupportMapFragment) Shadow.extract(mapView)).map();
        // The map is moved and the name typed while the new place's address is still being looked up.
        HeldGeocoder.hold = new CountDownLatch(1);
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(52.51, 13.39)));
        idle();
        name.setText("Home");
        idle();
        HeldGeocoder.hold.countDown();
        waitUntil("the moved place's address", () -> shows(zones, HeldGeocoder.STREET));
        assertEquals("the name typed during the lookup", "Home", name.getText().toString());
        zones.findViewById(R.id.b_save).performClick();

        List<JsonObject> saved = await("the zone on the backend", () -> {
            List<JsonObject> z = backend.store().table("tracker_zones").find(r -> true);
            return z.isEmpty() ? null : z;
        });
        assertEquals("aabbccddee10", saved.get(0).get("macAddress").getAsString());
        assertEquals("Home", saved.get(0).get("name").getAsString());
        assertEquals(HeldGeocoder.STREET, saved.get(0).get("detail").getAsString());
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

    /**
     * The phone's geocoder as Robolectric's (no address found), but one the test can hold, as a slow
     * network would: once a hold is set, a lookup waits for its release and then finds STREET.
     */
    @Implements(Geocoder.class)
    public static class HeldGeocoder {
        static final String STREET = "Invalidenstrasse 1";
        static volatile CountDownLatch hold;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws InterruptedException {
            CountDownLatch h = hold;
            if (h == null) {
                return new ArrayList<>();
            }
            h.await();
            Address address = new Address(Locale.US);
            address.setAddressLine(0, STREET);
            return Collections.singletonList(address);
        }
    }
}

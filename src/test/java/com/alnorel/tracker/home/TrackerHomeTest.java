package com.alnorel.tracker.home;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

import stub.backend.CameraCareApi;
import stub.playservices.ShadowGoogleMap;
import stub.playservices.ShadowSupportMapFragment;

/**
 * Home's tracker card shows the battery that the tracker backend reports; tapping it opens the
 * tracker's home, whose map shows the tracker where the backend last located it and the user's own
 * location (the map's location layer; the location button moves the map to the phone's fix).
 */
public class TrackerHomeTest extends StartJob {

    public static final String IMEI = "356938035643809";
    public static final LatLng TRACKER = new LatLng(50.087, 14.421);
    public static final LatLng USER = new LatLng(50.081, 14.428);

    @Test
    public void cardOpensTheHomeWithTheTrackerAndTheUser() {
        withTracker();
        FragmentActivity home = openHome();
        GoogleMap map = map(home, "TrackerMapFragment");
        assertTrue("the user's location shown", map.isMyLocationEnabled());

        mapTab(home).findViewById(R.id.bMyLocation).performClick();
        await("the map on the user's location", () -> near(map.getCameraPosition().target, USER) ? true : null);
    }

    /**
     * A tracker of the user's, bound to the pet: its Home device (with a new device's settings) and its row on the
     * tracker backend; its alnorel id.
     * The phone it was set up on has location allowed, as the setup asks.
     */
    public static long addTracker(String name, String petName) {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JsonObject row = HomeCameras.camera(name, "Alnorel Tracker");
        row.add("settings", CameraCareApi.defaultSettings(name, backend.store().now()));
        JsonObject device = backend.addCamera(EMAIL, row);
        JsonObject tracker = new JsonObject();
        tracker.addProperty("owner_id", device.get("owner_id").getAsLong());
        tracker.addProperty("imei", IMEI);
        tracker.addProperty("deviceId", "TRK-1");
        tracker.addProperty("name", name);
        tracker.addProperty("bindDt", "2026-01-02 10:00:00");
        tracker.addProperty("petId", 7);
        tracker.addProperty("petName", petName);
        tracker.addProperty("alnorelId", device.get("id").getAsLong());
        backend.store().table("trackers").insert(tracker);
        return device.get("id").getAsLong();
    }

    /** The user has bought the tracker a plan (history, sharing): the test's own purchase, as the backend sells none. */
    public static void paid() {
        JsonObject features = new JsonObject();
        features.addProperty("sharingEnabled", true);
        features.addProperty("vetChatEnabled", false);
        features.addProperty("worldwideCoverage", false);
        features.addProperty("premiumService", false);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", 31);
        plan.addProperty("status", 1);
        plan.addProperty("name", "Premium");
        plan.add("features", features);
        plan.addProperty("upgradable", false);
        JsonObject tracker = backend.store().table("trackers").find(r -> IMEI.equals(r.get("imei").getAsString())).get(0);
        backend.store().table("trackers").update(tracker.get("id").getAsLong(), r -> r.add("subscription", plan));
    }

    /** A location frame of the tracker on the backend (Unix seconds). */
    public static void addFrame(LatLng at, long time) {
        JsonObject frame = new JsonObject();
        frame.addProperty("imei", IMEI);
        frame.addProperty("lat", Math.round(at.latitude * 1e6));
        frame.addProperty("lng", Math.round(at.longitude * 1e6));
        frame.addProperty("time", time);
        frame.addProperty("accuracy", 10);
        backend.store().table("tracker_locations").insert(frame);
    }

    /** The phone as the home wants it: Bluetooth on and allowed, its GPS fix here. */
    public static void phoneAt(LatLng at) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StartHelper.phoneAt(at.latitude, at.longitude);
    }

    /** The user with the tracker Rex, last located at TRACKER; the phone at USER. */
    public static void withTracker() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        addTracker("Rex", "Rex");
        addFrame(TRACKER, System.currentTimeMillis() / 1000 - 600);
        phoneAt(USER);
    }

    /** The signed-in user's start to the tracker's home, opened by Home's card of the tracker (which shows the backend's battery). */
    public static FragmentActivity openHome() {
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        String battery = main.getString(R.string.compound_status_battery_level, 100);
        await("the tracker's battery on its card", () -> card(main.findViewById(R.id.home_devices), battery));
        card(main.findViewById(R.id.home_devices), "Rex").performClick();
        FragmentActivity home = (FragmentActivity) follow(main, TrackerHomeActivity.class);
        await("the tracker's marker at its position", () -> marker(map(home, "TrackerMapFragment"), TRACKER));
        return home;
    }

    /** The view of the home's map tab (the tab's layout repeats some of the home's own views). */
    public static View mapTab(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("TrackerMapFragment").requireView();
    }

    /** The map (Play services stand-in's) of the home's tab with this tag, once the tab asked for it. */
    public static GoogleMap map(FragmentActivity home, String tab) {
        return await("the map of " + tab, () -> {
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tab);
            Fragment view = fragment == null || fragment.getView() == null ? null
                    : fragment.getChildFragmentManager().getFragments().stream()
                    .filter(SupportMapFragment.class::isInstance).findFirst().orElse(null);
            return view == null ? null : ((ShadowSupportMapFragment) Shadow.extract(view)).map();
        });
    }

    /** The map's marker at this place, if any. */
    public static Marker marker(GoogleMap map, LatLng at) {
        return shown(map).markers().stream().filter(m -> near(m.getPosition(), at)).findFirst().orElse(null);
    }

    /** What the stand-in map shows. */
    public static ShadowGoogleMap shown(GoogleMap map) {
        return Shadow.extract(map);
    }

    public static boolean near(LatLng a, LatLng b) {
        return Math.abs(a.latitude - b.latitude) < 1e-5 && Math.abs(a.longitude - b.longitude) < 1e-5;
    }

    /** The card (the list's child) that shows this text. */
    public static View card(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof TextView && text.contentEquals(((TextView) child).getText())
                        || card(child, text) != null) {
                    return view.getId() == R.id.home_devices ? child : view;
                }
            }
        }
        return null;
    }
}

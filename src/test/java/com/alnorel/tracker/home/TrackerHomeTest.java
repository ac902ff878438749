package com.alnorel.tracker.home;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.symetec.ContextExtensionsKt;
import com.symetec.HomeState;
import com.symetec.TrackerDeviceComponent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/**
 * The tracker's card on Home shows the battery that the tracker backend reports; tapping it starts
 * the tracker feature, whose graph reads the tracker from the backend (signing in to the tracker API
 * with the app's tracker token on the first refusal), and asks for the tracker's home.
 */
public class TrackerHomeTest extends StartJob {

    @Test
    public void cardShowsTheTrackerAndStartsIt() throws Exception {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long alnorelId = addTracker("Rex", "Rex");
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);

        String battery = main.getString(R.string.compound_status_battery_level, 100);
        await("the tracker's battery on its card", () -> card(main.findViewById(R.id.home_devices), battery));
        card(main.findViewById(R.id.home_devices), "Rex").performClick();
        TrackerDeviceComponent component = await("the tracker's graph",
                () -> ContextExtensionsKt.trackerAlnorelDevice(main).getComponent());
        HomeState state = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.getNotificationHelper().loadDevice(alnorelId, continuation));
        // The home isn't open: its user-location updates stop before Play services' failure ends the app.
        component.getNotificationHelper().dispose();

        assertEquals("356938035643809", state.getDevice().getImei());
        assertEquals("Rex", state.getDevice().getPet().getName());

        // The tap opens the tracker's home for this tracker. (The home itself isn't opened here: its
        // user-location updates need Google Play services, which the Robolectric phone lacks.)
        TrackerHomeConfig config = nextStarted(main, TrackerHomeActivity.class).getParcelableExtra("KEY_CONFIG");
        assertEquals(alnorelId, config.getAlnorelId());
    }

    /**
     * A tracker of the user's, bound to the pet: its Home device and its row on the tracker backend; its alnorel id.
     * The phone it was set up on has location allowed, as the setup asks.
     */
    public static long addTracker(String name, String petName) {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        JsonObject device = backend.addCamera(EMAIL, HomeCameras.camera(name, "Alnorel Tracker"));
        JsonObject tracker = new JsonObject();
        tracker.addProperty("owner_id", device.get("owner_id").getAsLong());
        tracker.addProperty("imei", "356938035643809");
        tracker.addProperty("deviceId", "TRK-1");
        tracker.addProperty("name", name);
        tracker.addProperty("bindDt", "2026-01-02 10:00:00");
        tracker.addProperty("petId", 7);
        tracker.addProperty("petName", petName);
        tracker.addProperty("alnorelId", device.get("id").getAsLong());
        backend.store().table("trackers").insert(tracker);
        return device.get("id").getAsLong();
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

package com.alnorel.tracker.home;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeTest.IMEI;
import static com.alnorel.tracker.home.TrackerHomeTest.card;
import static com.alnorel.tracker.home.TrackerHomeTest.mapTab;
import static com.alnorel.tracker.home.TrackerHomeTest.withTracker;
import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.BleTracker;
import com.alnorel.tracker.settings.SettingsActivity;

import org.junit.Test;

/**
 * The tracker's home with the tracker in Bluetooth reach: the home connects it; the light button
 * turns the tracker's light on (for 30 seconds, as the tracker answers), and lost mode, slid and
 * confirmed, asks the tracker for its live mode for the lost-mode duration set (an hour), which the
 * tracker starts: lost mode is active.
 */
public class TrackerHomeInReachTest extends StartJob {

    @Test
    public void lightAndLostModeReachTheTracker() {
        BleTracker tracker = rexInReach();
        long row = backend.store().table("trackers").find(r -> true).get(0).get("id").getAsLong();
        backend.store().table("trackers").update(row, r -> r.addProperty("liveLocationDurationType", 3));
        FragmentActivity home = openConnected(tracker);
        Fragment map = home.getSupportFragmentManager().findFragmentByTag("TrackerMapFragment");
        View tab = map.requireView();

        tab.findViewById(R.id.vLight).performClick();
        waitUntil("the light on", () -> home.getString(R.string.lightOn).contentEquals(((TextView) tab.findViewById(R.id.tvLight)).getText()));
        assertArrayEquals(new byte[] {1, 30, 0}, tracker.last(0x01));

        TrackerLostModeTest.slide(tab.findViewById(R.id.slideLostMode));
        TrackerLostModeTest.press(map, "LostModeConfirmationDialogFragment", R.id.btnConfirm);
        TextView status = tab.findViewById(R.id.statusText);
        waitUntil("lost mode active", () -> home.getString(R.string.lostModeActive).contentEquals(status.getText()));
        // Live mode (1) for 3600 seconds.
        assertArrayEquals(new byte[] {1, 0x10, 0x0E}, tracker.last(0x15));
    }

    /** The user with the tracker Rex (TrackerHomeTest.withTracker), the tracker in Bluetooth reach of the phone. */
    public static BleTracker rexInReach() {
        withTracker();
        return new BleTracker(ApplicationProvider.getApplicationContext(), "C0:11:22:33:44:55", IMEI, "8944100000000000001");
    }

    /** The signed-in user's start to the tracker's home, opened by Home's card; the home connects the tracker in reach. */
    public static FragmentActivity openConnected(BleTracker tracker) {
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        await("the tracker's card", () -> card(main.findViewById(R.id.home_devices), "Rex")).performClick();
        FragmentActivity home = (FragmentActivity) follow(main, TrackerHomeActivity.class);
        waitUntil("the tracker connected", () -> tracker.last(0x10) != null);
        return home;
    }

    /** The settings hub, opened by the settings button of the tracker's home (shown for a tracker with a plan). */
    public static Activity hub(FragmentActivity home) {
        View settings = mapTab(home).findViewById(R.id.bSettings);
        waitUntil("the home's settings button", settings::isShown);
        settings.performClick();
        return follow(home, SettingsActivity.class);
    }
}

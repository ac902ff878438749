package com.alnorel.tracker.home;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.phoneAt;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.home.TrackerHomeTest.card;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.BleTracker;
import com.alnorel.tracker.settings.SettingsActivity;
import com.alnorel.tracker.settings.SettingsScreenConfig;
import com.symetec.ContextExtensionsKt;
import com.symetec.TrackerDeviceInfo;

import org.junit.Test;

/**
 * The tracker's home with the tracker in Bluetooth reach: the home connects it, and the light
 * button turns the tracker's light on (for 30 seconds, as the tracker answers).
 */
public class TrackerHomeInReachTest extends StartJob {

    @Test
    public void lightReachesTheTracker() {
        BleTracker tracker = rexInReach();
        FragmentActivity home = openConnected(tracker);
        View tab = home.getSupportFragmentManager().findFragmentByTag("TrackerMapFragment").requireView();

        tab.findViewById(R.id.vLight).performClick();
        waitUntil("the light on", () -> home.getString(R.string.lightOn).contentEquals(((TextView) tab.findViewById(R.id.tvLight)).getText()));
        assertArrayEquals(new byte[] {1, 30, 0}, tracker.last(0x01));
    }

    /** The user with the tracker Rex (Home's device and the tracker backend's row), the tracker in Bluetooth reach of the phone. */
    public static BleTracker rexInReach() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        addTracker("Rex", "Rex");
        phoneAt(50.081, 14.428);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        return new BleTracker(app, "C0:11:22:33:44:55", "356938035643809", "8944100000000000001");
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

    /** The settings hub of the connected tracker, opened on the Intent that its home builds (as the settings tests open it). */
    public static Activity hub(FragmentActivity home) {
        TrackerDeviceInfo device = ContextExtensionsKt.trackerAlnorelDevice(home).requireComponent().getNotificationHelper().getState().getValue().getDevice();
        return start(SettingsActivity.Companion.createIntent(home, new SettingsScreenConfig(
                device.getDeviceId(), device.getName(), device.getAlnorelId(), device.getImei(),
                device.getSubscription(), device.getPet().getAvatarUrl(), device.getRelation(),
                device.getFeaturesAvailability().getSettings().getSubscription())));
    }
}

package com.alnorel.tracker.setup;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.phoneAt;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.ComposeClicks;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.start.StartJob;
import com.alnorel.android.superapp.ui.setup.petselection.SuperappPetSelectionActivity;
import com.alnorel.tracker.setup.locatingdevices.TrackerConnectingDeviceActivity;
import com.google.gson.JsonObject;
import com.symetec.LocationProvider;

import org.junit.Test;

/**
 * The tracker's setup from Home's device picker: the tracker picked, the pet chosen, the GPS
 * tracker's introduction and the permissions (the phone's Bluetooth and location on and allowed)
 * lead to the screen that locates the tracker for that pet, which follows the user's location (the
 * phone's GPS fixes, through Play services' fused location) while it looks for the tracker.
 */
public class TrackerSetupTest extends StartJob {

    @Test
    public void pickingTheTrackerLocatesItFollowingTheUser() {
        Activity picker = SetupPaths.openPicker();
        long petId = addPet();
        Activity locating = follow(toPermissions(picker), TrackerConnectingDeviceActivity.class);
        assertEquals(petId, locating.getIntent().getLongExtra("KEY_PET_ID", -1));
        waitUntil("finding the tracker", () -> shows(locating, locating.getString(R.string.tracker_setup_locating_devices_finding_tracker_title)));
        LocationProvider user = ((TrackerConnectingDeviceActivity) locating).getLocationProviderClient();
        waitUntil("the user's place", () -> user.getLastLocation() != null && user.getLastLocation().getLatitude() == 52.52);
        phoneAt(52.53, 13.41);
        waitUntil("the user's next place", () -> user.getLastLocation().getLatitude() == 52.53);
    }

    /**
     * From the device picker, with the phone's Bluetooth and location on and allowed (its GPS fix in
     * Berlin): the tracker picked, the pet Rex chosen, the GPS tracker's introduction; the
     * permissions screen, its Next tapped.
     */
    static Activity toPermissions(Activity picker) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        phoneAt(52.52, 13.4);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        assertTrue(ComposeClicks.click(picker, SetupPaths.name(picker, DeviceType.TRACKER)));
        Activity selection = follow(picker, SuperappPetSelectionActivity.class);
        waitUntil("the pet", () -> ComposeClicks.find(selection, "Rex") != null);
        assertTrue(ComposeClicks.click(selection, selection.getString(R.string.common_continue_cta)));
        Activity gps = follow(selection, ConnectGpsTrackerActivity.class);
        gps.findViewById(com.alnorel.android.libstyle.R.id.positiveButton).performClick();
        Activity permissions = follow(gps, SetupPermissionsActivity.class);
        waitUntil("Next allowed", () -> permissions.findViewById(com.alnorel.android.libstyle.R.id.positiveButton).isEnabled());
        permissions.findViewById(com.alnorel.android.libstyle.R.id.positiveButton).performClick();
        return permissions;
    }

    /** A dog of the user's with all that the tracker's setup needs; its id. */
    static long addPet() {
        JsonObject pet = new JsonObject();
        pet.addProperty("owner_id", backend.account(EMAIL).id);
        pet.addProperty("name", "Rex");
        pet.addProperty("kind", "Dog");
        pet.addProperty("breed", "Beagle");
        pet.addProperty("gender", "male");
        pet.addProperty("weight", 12000);
        pet.addProperty("birthday", "1585699200000");
        return backend.store().table("pets").insert(pet).get("id").getAsLong();
    }
}

package com.alnorel.tracker.setup;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.phoneAt;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.ComposeClicks;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.start.StartJob;
import com.alnorel.android.superapp.ui.setup.petselection.SuperappPetSelectionActivity;
import com.alnorel.tracker.setup.locatingdevices.TrackerConnectingDeviceActivity;
import com.google.gson.JsonObject;
import com.symetec.ContextExtensionsKt;
import com.symetec.DeviceDiscovery;
import com.symetec.DeviceDiscoveryFactory;
import com.symetec.TrackerDeviceComponent;
import com.symetec.UserData;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;

/**
 * The tracker's setup from Home's device picker: the tracker picked, the pet chosen, the GPS
 * tracker's introduction and the permissions (the phone's Bluetooth and location on and allowed)
 * lead to the screen that locates the tracker, for that pet. (That screen itself isn't opened here:
 * it follows the user's location through Google Play services, which the Robolectric phone lacks.)
 */
public class TrackerSetupTest extends StartJob {

    @Test
    public void pickingTheTrackerLeadsToLocatingItForThePet() throws Exception {
        Activity picker = SetupPaths.openPicker();
        long petId = addPet();
        Activity permissions = toPermissions(picker);
        Intent locating = nextStarted(permissions, TrackerConnectingDeviceActivity.class);
        assertEquals(petId, locating.getLongExtra("KEY_PET_ID", -1));

        // What that screen's discovery finds with no tracker in Bluetooth reach: none, and nothing is bound.
        TrackerDeviceComponent graph = ContextExtensionsKt.trackerAlnorelDevice(permissions).requireComponent();
        DeviceDiscovery discovery = DeviceDiscoveryFactory.create(graph::getSetupService, graph::getBluetoothController,
                graph::getDataStore, graph::getDeviceState).get();
        UserData user = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> graph.getUserApi().getUser(false, k));
        List<DeviceDiscovery.DiscoveryState> states = new ArrayList<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, k) -> FlowKt.toList(discovery.discover(user.getPets().get(0), user.getCount(), 500), states, k));
        assertEquals(List.of(DeviceDiscovery.DiscoveryState.Discovering.INSTANCE, DeviceDiscovery.DiscoveryState.NoDeviceFound.INSTANCE), states);
        assertTrue(backend.store().table("trackers").find(r -> true).isEmpty());
    }

    /**
     * From the device picker, with the phone's Bluetooth and location on and allowed (the phone in
     * Berlin): the tracker
     * picked, the pet Rex chosen, the GPS tracker's introduction; the permissions screen, its Next
     * tapped.
     */
    static Activity toPermissions(Activity picker) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        phoneAt(52.5200, 13.4050);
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

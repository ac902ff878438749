/*
 * Drives one Play 2 from the BLE search to the finish screen. A BleCamera bound to the search
 * activity and address AA:BB:CC:DD:EE:01 answers as hardware id hw-play2-1 and records the JSON
 * messages the wizard sends it. The made-cameras row with the same id goes in before the
 * advertisement. The checks follow the wizard's order: the registered petcubes row and the
 * SetOwner message carrying its id, then the SetWiFiSettings message, then registration_confirmed
 * once the finish screen starts, and last "Go to controls" reaching the smart-detection offer.
 */
package com.alnorel.android.setup.screens.setup;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.BleAds;
import com.alnorel.android.setup.BleCamera;
import com.alnorel.android.setup.ComposeClicks;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.setup.screens.finish.SetupFinishedActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import stub.backend.SetupApi;

/**
 * Play 2 found by the BLE search and confirmed: the wizard connects to it over GATT, reads its
 * hardware id, registers it with the backend, hands it its owner, lists the networks it sees, and
 * sends it the network the user picked with its password; the camera joins it, and the setup ends on
 * its finish with the registration confirmed.
 */
public class Play2BtSetupTest extends StartJob {

    @Test
    public void pickedNetworkIsSentToTheCamera() throws Exception {
        Activity search = start(TutorialPages.toSearch(DeviceType.PLAY_2));
        // Created before the advertisement and with the same address, so the listed device is the
        // one this camera answers for.
        BleCamera camera = new BleCamera(search, "AA:BB:CC:DD:EE:01", "hw-play2-1");
        JsonObject made = new JsonObject();
        made.addProperty("alnorel_hw_id", "hw-play2-1");
        made.addProperty("device_type", "Alnorel Play 2");
        backend.store().table(SetupApi.CAMERAS_MADE).insert(made);
        BleAds.advertise(search, "AA:BB:CC:DD:EE:01", UUID.fromString(DeviceType.PLAY_2.getServiceUUIDs()[0]));
        View confirm = await("the confirm button", () -> {
            View b = search.findViewById(R.id.select_device_buttons).findViewById(com.alnorel.android.libstyle.R.id.positiveButton);
            // Being shown is not enough; the button must also be enabled before it is clicked.
            return b.isShown() && b.isEnabled() ? b : null;
        });
        confirm.performClick();
        idle();

        Activity setup = start(SetupPaths.nextScreen(search, Play2SetupActivity.class));
        RecyclerView networks = await("the camera's Wi-Fi list", () -> {
            RecyclerView l = setup.findViewById(R.id.rv_networks);
            return l.isShown() && l.getChildCount() > 0 ? l : null;
        });
        // Read only after the Wi-Fi list appears, which in the wizard's order comes after
        // registration and SetOwner.
        JsonObject registered = backend.store().table("petcubes").list().get(0);
        assertEquals("hw-play2-1", registered.get("alnorel_hw_id").getAsString());
        // SetOwner's data.alnorelId must be the backend's id for the new row as a string; an id of
        // 7, for example, must arrive as "7".
        assertEquals(registered.get("id").getAsString(), camera.last("SetOwner").getJSONObject("data").getString("alnorelId"));

        networks.getChildAt(0).performClick();
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_wifi_password)).setText("home-secret");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        JSONObject sent = await("the credentials sent", () -> camera.last("SetWiFiSettings"));
        assertEquals("HomeNet", sent.getJSONObject("data").getString("ssid"));
        assertEquals("home-secret", sent.getJSONObject("data").getString("passphrase"));
        // The key is "security mode", with a space; wpa2 is the mode the wizard sends for HomeNet.
        assertEquals("wpa2", sent.getJSONObject("data").getString("security mode"));

        Activity finish = start(SetupPaths.nextScreen(setup, SetupFinishedActivity.class));
        // By the time the finish screen starts, the store already marks the registration
        // confirmed.
        assertTrue(backend.store().table("petcubes").get(registered.get("id").getAsLong()).get("registration_confirmed").getAsBoolean());

        // Play 2's success screen offers OK and "Go to controls"; the latter finishes the setup as OK does.
        View buttons = finish.findViewById(R.id.vSetupButtons);
        // The positive button turning enabled is the sign that the camera has loaded, the same
        // wait CamSetupFinishTest uses before its done click.
        waitUntil("the camera loaded", () -> buttons.findViewById(com.alnorel.android.libstyle.R.id.positiveButton).isEnabled());
        TextView controls = buttons.findViewById(com.alnorel.android.libstyle.R.id.negativeButton);
        assertEquals(finish.getString(R.string.setup_success_enter_controls), controls.getText().toString());
        controls.performClick();
        idle();
        String enable = finish.getString(R.string.setup_finish_smart_detection_enable_btn);
        // The offer is a Compose node, so the wait looks it up by the enable button's text.
        waitUntil("the smart-detection offer", () -> ComposeClicks.find(finish, enable) != null);
    }
}

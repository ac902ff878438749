/*
 * Sets up a camera reached through its own access point. An ApCamera built with hardware id
 * hw-camera-1 records the messages the app sends it, and a made-cameras row with that id lets the
 * backend register it. The phone appears joined to the camera's SSID through a WifiInfo with that
 * SSID and a COMPLETED supplicant state. connect is used twice: on page 2 of the first tutorial,
 * which leads to registration, and on page 3 of the tutorial the wizard restarts, which resumes
 * the setup. The camera is closed at the end.
 */
package com.alnorel.android.setup.screens.setup;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.ApCamera;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.setup.screens.finish.SetupFinishedActivity;
import com.alnorel.android.setup.screens.tutorial.SetupTutorialActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import stub.backend.SetupApi;

/**
 * Camera picked, the phone joined to the camera's own access point: the wizard reads the camera's
 * hardware id over its socket, registers it with the backend, has the user join the access point
 * again, hands the camera its owner, lists the networks it sees and sends it the one picked; the
 * setup ends on its finish.
 */
public class CameraApSetupTest extends StartJob {

    @Test
    public void pickedNetworkIsSentToTheCameraOnItsAccessPoint() throws Exception {
        ApCamera camera = new ApCamera("hw-camera-1");
        JsonObject made = new JsonObject();
        made.addProperty("alnorel_hw_id", "hw-camera-1");
        made.addProperty("device_type", "Alnorel");
        // The row pairs the hardware id with a device type and goes in before the wizard asks the
        // backend to register that id.
        backend.store().table(SetupApi.CAMERAS_MADE).insert(made);
        Activity tutorial = start(SetupPaths.pick(SetupPaths.openPicker(), DeviceType.CAMERA));
        WifiInfo ap = ShadowWifiInfo.newInstance();
        shadowOf(ap).setSSID(DeviceType.CAMERA.getWifiSSID());
        // The SSID is not enough by itself; COMPLETED marks the link to it as fully associated.
        shadowOf(ap).setSupplicantState(SupplicantState.COMPLETED);
        // Set before connect runs, so the setup screen sees the camera's network from its start.
        shadowOf(tutorial.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(ap);
        Activity setup = connect(tutorial, 2);

        // After registration the wizard sends the user back to the tutorial to join the access
        // point again; that tutorial runs as a new activity.
        Activity again = start(SetupPaths.nextScreen(setup, SetupTutorialActivity.class));
        assertEquals("hw-camera-1", backend.store().table("petcubes").list().get(0).get("alnorel_hw_id").getAsString());
        // Page 3 this time, so connect swipes pages 1 through 3 of the new tutorial.
        Activity resumed = connect(again, 3);
        RecyclerView networks = await("the camera's Wi-Fi list", () -> {
            RecyclerView l = resumed.findViewById(R.id.rv_networks);
            // getChildCount counts laid-out row views, so the list is returned only once at least
            // one row is drawn, not merely once data exists.
            return l.isShown() && l.getChildCount() > 0 ? l : null;
        });
        // The first row is HomeNet, the network the assertions below expect in the message.
        networks.getChildAt(0).performClick();
        idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_wifi_password)).setText("home-secret");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        JSONObject sent = await("the credentials sent", () -> camera.protocol.last("SetWiFiSettings"));
        // The credentials sit under data as ssid and passphrase.
        assertEquals("HomeNet", sent.getJSONObject("data").getString("ssid"));
        assertEquals("home-secret", sent.getJSONObject("data").getString("passphrase"));
        SetupPaths.nextScreen(resumed, SetupFinishedActivity.class);
        camera.close();
    }

    /** Swipes to the tutorial's connection page and taps "connect"; the setup screen it opens. */
    private static Activity connect(Activity tutorial, int page) {
        // Starts at 1 because the tutorial opens on page 0; for page 2 it swipes to page 1, then
        // to page 2.
        for (int p = 1; p <= page; p++) {
            TutorialPages.swipe(tutorial, p);
        }
        View button = await("the connect button", () -> {
            // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, here the
            // page index, so "f2" finds page 2's own connect button.
            View b = ((FragmentActivity) tutorial).getSupportFragmentManager().findFragmentByTag("f" + page).getView()
                    .findViewById(R.id.connect_button);
            // Returns null until the button is shown, so a view that exists before the swipe
            // settles is not clicked.
            return b.isShown() ? b : null;
        });
        button.performClick();
        idle();
        // Starting the intent hands the caller the live setup activity rather than just the
        // intent.
        return start(SetupPaths.nextScreen(tutorial, CameraSetupActivity.class));
    }
}

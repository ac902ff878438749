/*
 * Runs the old access-point setup wizard end to end against a simulated camera and the test
 * backend. The test first stores a manufactured-camera record for the camera's hardware id and
 * opens the wizard through openWizard. The wizard reads the camera's owner, registers the camera,
 * and sends the user back to the tutorial. The test reconnects through the tutorial's page 3 and
 * checks that the owner is handed to the camera. It picks the first listed network, enters a
 * password, and checks the Wi-Fi settings the camera received. It then closes the camera and
 * finishes through the finish screen back to Home.
 */
package com.alnorel.android.screens.setup.old;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.setup.choose_device.ChooseDeviceSetupActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.setup.finish.CameraSetupFinishedActivity;
import com.alnorel.android.screens.setup.setup_process.CameraSetupActivity;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;
import com.alnorel.android.setup.ApCamera;
import com.alnorel.android.start.StartJob;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The old wizard over the camera's access point: the camera picked in the old chooser, the phone on
 * the camera's network, the tutorial's connect opens the old wizard, which reads the camera's owner,
 * registers it with the backend, hands it its owner, lists the networks it sees and sends it the one
 * picked with its password; the wizard ends on the finish screen.
 */
public class OldCameraWizardTest extends StartJob {

    @Test
    public void pickedNetworkIsSentToTheCameraAndTheWizardFinishes() throws Exception {
        Activity main = startSignedIn();
        // The simulated camera records each protocol request it gets, which lets the test check
        // what the wizard sent.
        ApCamera camera = new ApCamera("hw-old-1");
        com.google.gson.JsonObject made = new com.google.gson.JsonObject();
        made.addProperty("alnorel_hw_id", "hw-old-1");
        made.addProperty("device_type", "Alnorel");
        // The manufactured record with the same hardware id lets the backend register this camera.
        backend.store().table(stub.backend.SetupApi.CAMERAS_MADE).insert(made);
        Activity first = openWizard(main);

        // await waits for a non-null value, so the condition maps false to null.
        await("the camera's owner read", () -> camera.protocol.requests.stream().anyMatch(r -> r[0].equals("GetOwner")) ? true : null);
        // After registering, the wizard starts the tutorial again; the test takes that Intent.
        Intent again = nextStarted(first, SetupTutorialActivity.class);
        assertEquals("hw-old-1", backend.store().table("petcubes").list().get(0).get("alnorel_hw_id").getAsString());
        // This time connect is used on page 3, not the page 2 used by openWizard.
        Activity wizard = connect(start(again), 3);
        assertEquals(USERNAME, await("the owner handed to the camera", () -> camera.protocol.last("SetOwner"))
                .getJSONObject("data").getString("ownerUsername"));
        // The list counts as ready only once it is shown and has at least one bound row, so
        // getChildAt(0) below exists.
        RecyclerView networks = await("the camera's networks", () -> {
            RecyclerView l = wizard.findViewById(R.id.select_wifi_network_rv);
            return l.isShown() && l.getChildCount() > 0 ? l : null;
        });
        // The first row is the network the test then expects in the sent settings.
        networks.getChildAt(0).performClick();
        idle();
        // The click opens the password dialog, which is the latest dialog after idle().
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.wifi_password_dialog_password_et)).setText("home-secret");
        password.findViewById(R.id.wifi_password_dialog_connect_btn).performClick();

        // last returns the latest request of that name, or null until one arrives, so await waits
        // for the send.
        JSONObject sent = await("the credentials sent", () -> camera.protocol.last("SetWiFiSettings"));
        assertEquals("HomeNet", sent.getJSONObject("data").getString("ssid"));
        assertEquals("home-secret", sent.getJSONObject("data").getString("passphrase"));
        // The camera is closed once the credentials are sent, before the finish screen runs.
        camera.close();

        Activity finish = start(nextStarted(wizard, CameraSetupFinishedActivity.class));
        android.widget.Button play = finish.findViewById(R.id.setup_finished_done_btn);
        // The finish button counts as ready only once it is enabled and shows its play label.
        waitUntil("the camera online", () -> play.isEnabled() && shows(finish, finish.getString(R.string.setup_finished_play_button)));
        play.performClick();
        idle();
        // Clicking play must start Home; nextStarted fails the test otherwise.
        nextStarted(finish, MainNavigationActivity.class);
    }

    /** From the old chooser (the camera) through the tutorial's connect, the phone on the camera's network. */
    static Activity openWizard(Activity from) {
        // Opens the chooser on its own Intent, reached from the given activity.
        Activity chooser = start(ChooseDeviceSetupActivity.createSetupIntent(from));
        RecyclerView kinds = chooser.findViewById(R.id.choose_device_to_setup_rv);
        // The three device kinds must be bound before a holder can be looked up by position.
        await("the device kinds", () -> kinds.getChildCount() == 3 ? kinds : null);
        // Position 2 is the camera, as OldSetupChooserTest asserts.
        kinds.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Activity tutorial = start(nextStarted(chooser, SetupTutorialActivity.class));
        // The phone is made to look connected to the camera's SSID with a completed supplicant
        // state, so the tutorial's connect goes on to the wizard.
        WifiInfo ap = ShadowWifiInfo.newInstance();
        shadowOf(ap).setSSID(DeviceType.CAMERA.getWifiSSID());
        shadowOf(ap).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(tutorial.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(ap);
        return connect(tutorial, 2);
    }

    /** The tutorial's connection page: "connect" opens the wizard. */
    static Activity connect(Activity tutorial, int page) {
        ((ViewPager) tutorial.findViewById(R.id.setup_tutorial_view_pager)).setCurrentItem(page);
        // idle() lets the pager settle on the page so its connect button exists before the click.
        idle();
        tutorial.findViewById(R.id.wifi_tutorial_page3_connect_btn).performClick();
        // The click must start the wizard; the started Intent is then launched and returned.
        return start(nextStarted(tutorial, CameraSetupActivity.class));
    }
}

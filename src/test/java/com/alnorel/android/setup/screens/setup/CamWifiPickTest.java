package com.alnorel.android.setup.screens.setup;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.util.List;

import stub.backend.SetupApi;

/**
 * Cam picked: after its QR tutorial (location allowed) the wizard asks the backend for a setup
 * intent, lists the phone's 2.4 GHz networks, and once the user picks one and types its password it
 * moves on to show the camera the QR code.
 */
public class CamWifiPickTest extends StartJob {

    @Test
    public void pickingANetworkWithItsPasswordMovesOnToTheQrCode() {
        Activity tutorial = start(SetupPaths.pick(SetupPaths.openPicker(), DeviceType.CAM));
        WifiManager wifi = tutorial.getApplicationContext().getSystemService(WifiManager.class);
        shadowOf(wifi).setScanResults(List.of(
                ShadowScanResult.newInstance("HomeNet", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP][ESS]", -45, 2437),
                ShadowScanResult.newInstance("Fast5G", "aa:bb:cc:dd:ee:02", "[WPA2-PSK-CCMP][ESS]", -45, 5180)));
        TutorialPages.next(tutorial, 0);
        TutorialPages.next(tutorial, 1);
        TutorialPages.next(tutorial, 2);
        TutorialPages.acceptPermissions(tutorial);
        Activity setup = start(nextStarted(tutorial, CamSetupActivity.class));

        RecyclerView networks = await("the Wi-Fi list", () -> {
            RecyclerView l = setup.findViewById(R.id.rv_networks);
            return l.isShown() && l.getChildCount() > 0 ? l : null;
        });
        assertEquals(1, networks.getAdapter().getItemCount());
        networks.getChildAt(0).performClick();
        idle();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_wifi_password)).setText("home-secret");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitUntil("the QR how-to", () -> setup.findViewById(R.id.setup_cam_qr_how_to_container).isShown());
        assertEquals(1, backend.store().table(SetupApi.INTENTS).list().size());
    }
}

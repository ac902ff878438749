package com.alnorel.android.setup.screens.setup;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.setup.CamWizard;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.SetupApi;

/**
 * Cam picked: after its QR tutorial (location allowed) the wizard asks the backend for a setup
 * intent and lists the phone's 2.4 GHz networks only; the user picks one, types its password, and the
 * wizard moves on to show the camera the QR code.
 */
public class CamWifiPickTest extends StartJob {

    @Test
    public void pickingANetworkWithItsPasswordMovesOnToTheQrCode() {
        Activity setup = CamWizard.toWifiList();
        RecyclerView networks = setup.findViewById(R.id.rv_networks);
        assertEquals(1, networks.getAdapter().getItemCount());
        assertEquals("HomeNet", ((TextView) networks.getChildAt(0).findViewById(R.id.tv_wifi_ssid)).getText().toString());
        networks.getChildAt(0).performClick();
        idle();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_wifi_password)).setText("home-secret");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitUntil("the QR how-to", () -> setup.findViewById(R.id.setup_cam_qr_how_to_container).isShown());
        assertEquals(1, backend.store().table(SetupApi.INTENTS).list().size());
    }
}

/*
 * Drives the Cam's setup wizard from the device picker through the tutorial's first three pages
 * and one permission prompt to the Wi-Fi list. toQrCode builds on toWifiList, so both always begin
 * at sign-in. The phone's Wi-Fi scan results are placed on the shadow WifiManager before the pages
 * are tapped. Each step waits with await, whose lambda returns null to keep polling, before it
 * acts.
 */
package com.alnorel.android.setup;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.screens.setup.CamSetupActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.util.List;

/** The Cam's way to its setup wizard's Wi-Fi list: picker, QR tutorial, location allowed. */
public final class CamWizard {

    private CamWizard() {}

    /** The phone sees a 2.4 GHz "HomeNet" and a 5 GHz "Fast5G"; returns the wizard once it lists networks. */
    public static Activity toWifiList() {
        Activity tutorial = start(SetupPaths.pick(SetupPaths.openPicker(), DeviceType.CAM));
        WifiManager wifi = tutorial.getApplicationContext().getSystemService(WifiManager.class);
        // HomeNet is on 2437 MHz, in the 2.4 GHz band, and Fast5G is on 5180 MHz, in the 5 GHz
        // band. Both use WPA2-PSK and have a signal of -45 dBm.
        shadowOf(wifi).setScanResults(List.of(
                ShadowScanResult.newInstance("HomeNet", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP][ESS]", -45, 2437),
                ShadowScanResult.newInstance("Fast5G", "aa:bb:cc:dd:ee:02", "[WPA2-PSK-CCMP][ESS]", -45, 5180)));
        // Pages are tapped in order 0, 1, 2; each tap waits until that page is the pager's current
        // item.
        TutorialPages.next(tutorial, 0);
        TutorialPages.next(tutorial, 1);
        TutorialPages.next(tutorial, 2);
        TutorialPages.acceptPermissions(tutorial);
        // nextStarted gives the Intent the tutorial launched, and start brings that activity up.
        Activity setup = start(nextStarted(tutorial, CamSetupActivity.class));
        // The list counts as ready once it is shown and has at least one row bound.
        await("the Wi-Fi list", () -> {
            RecyclerView l = setup.findViewById(R.id.rv_networks);
            return l.isShown() && l.getChildCount() > 0 ? l : null;
        });
        return setup;
    }

    /** On to the QR code: "HomeNet" picked with its password, the how-to's scan; returns the wizard once the code's buttons are enabled. */
    public static Activity toQrCode() {
        Activity setup = toWifiList();
        RecyclerView networks = setup.findViewById(R.id.rv_networks);
        // The first row is taken to be HomeNet.
        networks.getChildAt(0).performClick();
        idle();
        // idle lets the click open its dialog, so the latest dialog is the password prompt.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_wifi_password)).setText("home-secret");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        await("the QR how-to", () -> setup.findViewById(R.id.scan_btn).isShown() ? true : null);
        click(setup, R.id.scan_btn);
        View qr = setup.findViewById(R.id.view_setup_root_generate_qrcode);
        // Both conditions must hold together: the QR view shown and its positive button enabled.
        await("the QR code's buttons", () -> qr.isShown()
                && qr.findViewById(com.alnorel.android.libstyle.R.id.positiveButton).isEnabled() ? true : null);
        return setup;
    }
}

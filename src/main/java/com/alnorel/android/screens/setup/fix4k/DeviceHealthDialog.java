/*
 * Dialog fragment that offers to start the camera fix flow. The layout's OK button builds a
 * SetupInfo for a camera in FIX mode, from the beginning, over WiFi. It attaches the current WiFi
 * network when that network is not the camera's, and opens the setup tutorial with the result. The
 * cancel button only dismisses the dialog.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alnorel.android.R;
import com.alnorel.android.helpers.WifiHelper;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupStage;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;

public class DeviceHealthDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Must be set by the caller before OK is tapped, because it is copied into the setup info; if
     * it is left unset it stays 0.
     */
    public long cubeId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with a null parent, since the AlertDialog attaches the view through setView.
        final View layout = LayoutInflater.from(getContext())
                                          .inflate(R.layout.dialog_fix_ssh, null);

        layout.findViewById(R.id.ssh_fix_dialog_ok_button).setOnClickListener(this);
        layout.findViewById(R.id.ssh_fix_dialog_cancel_button).setOnClickListener(this);
        builder.setView(layout);

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // Views other than the two buttons fall through with no action.
        switch (v.getId()) {
            case R.id.ssh_fix_dialog_ok_button: {
                // Dismisses first, with state loss allowed, so a tap arriving after the host's
                // state is saved does not throw; the flow is then started.
                dismissAllowingStateLoss();

                //open setup flow; remember the user's network unless it is already the camera's one
                final Context context = getContext();

                // The camera SSID serves both as the device address here and as the comparison
                // target below.
                final SetupInfo setupConfiguration = SetupInfo.newBuilder()
                                                              .setCubeId(cubeId)
                                                              .setSetupMode(SetupMode.FIX)
                                                              .setSetupStage(SetupStage.FROM_BEGIN)
                                                              .setDeviceType(DeviceType.CAMERA)
                                                              .setAlnorelConnectionType(AlnorelConnectionType.WIFI)
                                                              .setDeviceAddress(DeviceType.CAMERA.getWifiSSID())
                                                              .build();

                final String cubeWifiSsid = DeviceType.CAMERA.getWifiSSID();
                final WifiInfo connectionInfo = WifiHelper.getConnectionInfo2(getContext());

                // The user's network is stored only when there is a connection and its SSID,
                // passed through removeSsidQuotes, differs from the camera SSID. With no
                // connection info, or when already on the camera network, nothing is stored. It is
                // set on the built object before the intent is created from it.
                if (connectionInfo != null && !cubeWifiSsid.equals(WifiHelper.removeSsidQuotes(connectionInfo.getSSID()))) {
                    setupConfiguration.setUserWifiNetworkInfo(connectionInfo);
                }

                startActivity(SetupTutorialActivity.createIntent(context, setupConfiguration));
                break;
            }
            case R.id.ssh_fix_dialog_cancel_button: {
                dismissAllowingStateLoss();
                break;
            }
        }
    }
}

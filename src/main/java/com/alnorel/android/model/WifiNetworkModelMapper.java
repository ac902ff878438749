/*
 * Turns camera-reported WiFiNetwork entities into WifiNetworkModel objects marked with the CAMERA
 * source and as supported by the device, converting the encryption flag, security mode and
 * frequency along the way. The list overload maps each entry in order through the single-item
 * transform.
 */
package com.alnorel.android.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.entity.WiFiNetwork;

import java.util.ArrayList;
import java.util.List;

class WifiNetworkModelMapper implements Mapper<WiFiNetwork, WifiNetworkModel> {
    private boolean hasWifiEncryption(WiFiNetwork wiFiNetwork) {
        // TextUtils.equals is null-safe, so a missing flag yields false; only the exact lowercase
        // "on" means encrypted.
        return TextUtils.equals(wiFiNetwork.getHasEncryption(), "on");
    }

    @NonNull
    @Override
    public WifiNetworkModel transform(@NonNull WiFiNetwork wifiNetwork) {
        if (wifiNetwork == null) {
            throw new IllegalArgumentException("WifiNetwork can't be null");
        }

        int qualityLevel = wifiNetwork.getSignalQuality();

        String mode = wifiNetwork.getSecurityMode();
        WifiInfoInput.WifiSecurity securityMode = null;
        // Without a mode string the security stays null, which the model constructor allows.
        if (mode != null) {
            securityMode = WifiInfoInput.WifiSecurity.parse(mode);
        }

        // Frequency example: 2412000000 Hz divided by 1e9 gives 2.412 GHz, below the model's 5 GHz
        // threshold.
        WifiNetworkModel model = new WifiNetworkModel(
                WifiNetworkModel.Source.CAMERA,
                wifiNetwork.getWifiSSID(),
                securityMode,
                wifiNetwork.getPassphrase(),
                hasWifiEncryption(wifiNetwork),
                qualityLevel,
                wifiNetwork.getFrequency() / 1000000000f, // Hz to GHz
                wifiNetwork.getBitrate(),
                wifiNetwork.getChannel(),
                wifiNetwork.getAddress(),
                true
        );

        return model;
    }

    @NonNull
    @Override
    public List<WifiNetworkModel> transform(@NonNull List<WiFiNetwork> list) {
        if (list == null) {
            throw new IllegalArgumentException("List of WiFiNetworks can't be null");
        }
        // Presized to the input; a null element fails in the single-item transform with
        // IllegalArgumentException.
        List<WifiNetworkModel> wifiNetworkModels = new ArrayList<>(list.size());
        for (WiFiNetwork wifiNetwork : list) {
            wifiNetworkModels.add(transform(wifiNetwork));
        }
        return wifiNetworkModels;
    }
}

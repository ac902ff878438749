package com.alnorel.android.setup.screens.setup.step4;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;

/**
 * Names the security of a scanned access point from its capabilities string, for example
 * "[WPA2-PSK-CCMP][ESS]" gives "WPA2" and "[ESS]" gives "Open". SetupStep4UseCase maps the names
 * to WifiInfoInput.WifiSecurity.
 */
public final class AccessPointState {

    private AccessPointState() {
    }

    @NonNull
    public static String getSecurityString(@NonNull ScanResult scanResult) {
        final String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        if (capabilities.contains("WEP")) {
            return "WEP";
        }
        if (capabilities.contains("EAP") && (capabilities.contains("WPA") || capabilities.contains("RSN"))) {
            return "WPA-EAP";
        }
        if (capabilities.contains("IEEE8021X")) {
            return "IEEE8021X";
        }
        if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return "WPA2";
        }
        if (capabilities.contains("WPA")) {
            return "WPA";
        }
        return "Open";
    }
}

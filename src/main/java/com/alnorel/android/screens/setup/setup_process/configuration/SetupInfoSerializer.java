package com.alnorel.android.screens.setup.setup_process.configuration;

import android.net.wifi.WifiInfo;
import android.os.Build;

import com.google.gson.k;
import com.google.gson.n;
import com.google.gson.q;
import com.google.gson.r;

/**
 * Mode, stage, connection type and device type must all be set before this runs, because each one
 * is dereferenced for name().
 */
public class SetupInfoSerializer implements r {

    @Override
    public final k a(Object source, q context) {
        final SetupInfo src = (SetupInfo) source;
        final n json = new n();
        json.a("mode", src.getSetupMode().name());
        json.a("stage", src.getSetupStage().name());
        json.a("connType", src.getAlnorelConnectionType().name());
        json.a("cubeId", Long.valueOf(src.getCubeId()));
        // The device address may be null when it was never set.
        json.a("btEnabled", n.a(Boolean.valueOf(src.getSavedBTEnabledState())));

        final n deviceJson = new n();
        deviceJson.a("type", src.getDeviceType().name());
        deviceJson.a("address", src.getDeviceAddress());
        json.a("device", deviceJson);

        final WifiInfo wifiInfo = src.getUserWifiNetworkInfo();
        if (wifiInfo != null) {
            final n userWifiInfoJson = new n();
            // WifiInfo.getFrequency() exists only from API 21, so "freq" is missing on older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                userWifiInfoJson.a("freq", Integer.valueOf(wifiInfo.getFrequency()));
            }
            userWifiInfoJson.a("rssi", Integer.valueOf(wifiInfo.getRssi()));
            userWifiInfoJson.a("ssid", wifiInfo.getSSID());
            userWifiInfoJson.a("state", wifiInfo.getSupplicantState().name());
            json.a("wifi", userWifiInfoJson);
        }

        return json;
    }
}

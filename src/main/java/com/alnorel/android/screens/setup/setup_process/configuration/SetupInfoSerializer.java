/*
 * Writes a SetupInfo as JSON. Mode, stage, connection type, cube id and the Bluetooth flag sit at
 * the top level, beside a nested device object. A wifi object is added only when Wi-Fi info is
 * present.
 */
package com.alnorel.android.screens.setup.setup_process.configuration;

import android.net.wifi.WifiInfo;
import android.os.Build;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

/**
 * Mode, connection type and device type must all be set before this runs, because each one is
 * dereferenced for name(). The stage is optional; without one the "stage" member is null.
 */
public class SetupInfoSerializer implements JsonSerializer {

    @Override
    public final JsonElement serialize(Object source, java.lang.reflect.Type typeOfSrc, JsonSerializationContext context) {
        final SetupInfo src = (SetupInfo) source;
        final JsonObject json = new JsonObject();
        json.addProperty("mode", src.getSetupMode().name());
        json.addProperty("stage", src.getSetupStage() != null ? src.getSetupStage().name() : null);
        json.addProperty("connType", src.getAlnorelConnectionType().name());
        // cubeId is written as 0 and btEnabled as false when they were never set.
        json.addProperty("cubeId", Long.valueOf(src.getCubeId()));
        json.addProperty("btEnabled", Boolean.valueOf(src.getSavedBTEnabledState()));

        final JsonObject deviceJson = new JsonObject();
        deviceJson.addProperty("type", src.getDeviceType().name());
        // A missing device address becomes JSON null.
        deviceJson.addProperty("address", src.getDeviceAddress());
        json.add("device", deviceJson);

        final WifiInfo wifiInfo = src.getUserWifiNetworkInfo();
        // Without saved Wi-Fi info the whole "wifi" member is left out rather than written as
        // null.
        if (wifiInfo != null) {
            final JsonObject userWifiInfoJson = new JsonObject();
            // WifiInfo.getFrequency exists only from API 21, so older devices get a wifi object
            // with no freq member.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                userWifiInfoJson.addProperty("freq", Integer.valueOf(wifiInfo.getFrequency()));
            }
            userWifiInfoJson.addProperty("rssi", Integer.valueOf(wifiInfo.getRssi()));
            // The SSID is written exactly as WifiInfo returns it, which may include surrounding
            // quotes.
            userWifiInfoJson.addProperty("ssid", wifiInfo.getSSID());
            userWifiInfoJson.addProperty("state", wifiInfo.getSupplicantState().name());
            json.add("wifi", userWifiInfoJson);
        }

        return json;
    }
}

/*
 * Gson serializer that turns a SetupInfo into a JSON object with mode, stage, connection type,
 * cube id and Bluetooth flag, a nested device object and, when present, a nested Wi-Fi object.
 */
package com.alnorel.android.setup.screens.setup.configuration;

import android.net.wifi.WifiInfo;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class SetupInfoSerializer implements JsonSerializer<SetupInfo> {
    @Override
    public JsonElement serialize(SetupInfo src, Type typeOfSrc, JsonSerializationContext context) {
        final JsonObject result = new JsonObject();

        result.addProperty("mode", src.getMode().name());
        // The stage may be null, so a null stage becomes JSON null instead of throwing on name().
        result.addProperty("stage", src.getStage() != null ? src.getStage().name() : null);
        result.addProperty("connType", src.getConnectionType().name());

        result.addProperty("cubeId", src.getCubeId());
        result.addProperty("btEnabled", src.isBluetoothEnabled());

        final JsonObject device = new JsonObject();
        device.addProperty("type", src.getDeviceType().name());
        // A null address becomes JSON null through addProperty.
        device.addProperty("address", src.getDeviceAddress());

        result.add("device", device);

        final WifiInfo wifiInfo = src.getWifiInfo();
        // The wifi key is left out entirely when no WifiInfo is held, instead of being written as
        // null.
        if (wifiInfo != null) {
            JsonObject wifi = new JsonObject();
            wifi.addProperty("freq", wifiInfo.getFrequency());
            wifi.addProperty("rssi", wifiInfo.getRssi());
            wifi.addProperty("ssid", wifiInfo.getSSID());
            wifi.addProperty("state", wifiInfo.getSupplicantState().name());
            result.add("wifi", wifi);
        }

        return result;
    }
}

/*
 * Gson serializer that writes a found device as a flat JSON object holding its deviceType enum
 * name and its Bluetooth name and address. The RSSI, arch type and service UUID are left out of
 * the output.
 */
package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothDevice;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class BTDeviceWrapperlSerializer implements JsonSerializer<BTDeviceWrapper> {

    @Override
    public JsonElement serialize(BTDeviceWrapper btDeviceWrapper, Type type, JsonSerializationContext
            jsonSerializationContext) {
        // getBluetoothDevice is package-private, so this serializer has to stay in the same
        // package as the wrapper.
        BluetoothDevice btDevice = btDeviceWrapper.getBluetoothDevice();
        JsonObject deviceJson = new JsonObject();
        deviceJson.addProperty("deviceType", btDeviceWrapper.getDeviceType().name());
        // Gson's addProperty stores a null name as JSON null rather than leaving the key out.
        deviceJson.addProperty("name", btDevice.getName());
        deviceJson.addProperty("address", btDevice.getAddress());
        return deviceJson;
    }
}

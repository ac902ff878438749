/*
 * Turns a BTDeviceWrapper into a small Gson JSON object holding the device type's enum name and
 * the Bluetooth device's name and address; RSSI, architecture type and service UUID are left out.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothDevice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class BTDeviceWrapperlSerializer implements JsonSerializer {

    @Override
    public final JsonElement serialize(final Object object, java.lang.reflect.Type typeOfSrc, final JsonSerializationContext context) {
        // The unchecked cast throws ClassCastException if this serializer is registered for any
        // other type.
        final BTDeviceWrapper wrapper = (BTDeviceWrapper) object;

        final BluetoothDevice btDevice = wrapper.getBluetoothDevice();
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceType", wrapper.getDeviceType().name());
        // getName() may return null, and addProperty then stores a JSON null for "name".
        jsonObject.addProperty("name", btDevice.getName());
        jsonObject.addProperty("address", btDevice.getAddress());
        return jsonObject;
    }
}

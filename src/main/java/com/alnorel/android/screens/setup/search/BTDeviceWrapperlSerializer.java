package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothDevice;

import com.google.gson.k;
import com.google.gson.n;
import com.google.gson.q;
import com.google.gson.r;

/**
 * Writes only deviceType (enum name), name and address. RSSI, arch type and service UUID are left
 * out.
 */
public class BTDeviceWrapperlSerializer implements r {

    @Override
    public final k a(final Object object, final q context) {
        // Any object other than a BTDeviceWrapper fails here with ClassCastException.
        final BTDeviceWrapper wrapper = (BTDeviceWrapper) object;

        final BluetoothDevice btDevice = wrapper.getBluetoothDevice();
        final n jsonObject = new n();
        jsonObject.a("deviceType", wrapper.getDeviceType().name());
        jsonObject.a("name", btDevice.getName());
        jsonObject.a("address", btDevice.getAddress());
        return jsonObject;
    }
}

package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothDevice;

import com.symetec.na5;
import com.symetec.oa5;
import com.symetec.v85;
import com.symetec.x95;

import java.lang.reflect.Type;

/**
 * Writes only the device type name, Bluetooth name and address; RSSI, architecture and service
 * UUID are left out.
 */
public class BTDeviceWrapperlSerializer implements oa5<BTDeviceWrapper> {

    @Override
    public v85 serialize(BTDeviceWrapper btDeviceWrapper, Type type, na5
            jsonSerializationContext) {
        BluetoothDevice btDevice = btDeviceWrapper.getBluetoothDevice();
        x95 deviceJson = new x95();
        deviceJson.n("deviceType", btDeviceWrapper.getDeviceType().name());
        deviceJson.n("name", btDevice.getName());
        deviceJson.n("address", btDevice.getAddress());
        return deviceJson;
    }
}

/*
 * Holds one Bluetooth device found during the setup search, together with its signal strength,
 * device type, architecture type and service UUID. The constructor rejects missing values, so
 * every getter can return its field without null checks. The 5 GHz check is delegated to the
 * device type, which is given the stored service UUID.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.alnorel.android.model.types.ArchType;
import com.alnorel.android.model.types.DeviceType;

public class BTDeviceWrapper {

    private final BluetoothDevice mBluetoothDevice;
    private final int mRSSI;
    private final DeviceType mDeviceType;
    private final ArchType mArchType;
    private final String mServiceUuid;

    /**
     * The null and empty checks run before any field is assigned, so a rejected argument leaves no
     * partly built wrapper. The RSSI is a primitive int and is not checked.
     */
    BTDeviceWrapper(BluetoothDevice bluetoothDevice,
                    DeviceType deviceType,
                    ArchType archType,
                    String serviceUuid,
                    int rssi ) {
        if (bluetoothDevice == null) {
            throw new IllegalArgumentException("bluetoothDevice shouldn't be null");
        }
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceType shouldn't be null");
        }
        if (archType == null) {
            throw new IllegalArgumentException("archType shouldn't be null");
        }
        // TextUtils.isEmpty treats null and "" alike, so both end in the same exception.
        if (TextUtils.isEmpty(serviceUuid)) {
            throw new IllegalArgumentException("Invalid serviceUuid: " + serviceUuid);
        }
        mBluetoothDevice = bluetoothDevice;
        mRSSI = rssi;
        mDeviceType = deviceType;
        mArchType = archType;
        mServiceUuid = serviceUuid;
    }

    BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    int getRSSI() {
        return mRSSI;
    }

    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    public ArchType getArchType() {
        return mArchType;
    }

    public boolean has5GHzSupport() {
        // The answer depends on both the type and the UUID the device advertised, not on the type
        // alone.
        return mDeviceType.has5GHzSupport(mServiceUuid);
    }
}

/*
 * Holds one Bluetooth device found during a search together with the device type, arch type,
 * service UUID and signal strength it was matched with, and refuses to be built with any of these
 * missing. The device and RSSI getters are package-private, so only code in this package can read
 * them. has5GHzSupport asks the device type, passing this wrapper's own service UUID.
 */
package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alnorel.android.model.types.ArchType;
import com.alnorel.android.model.types.DeviceType;

public class BTDeviceWrapper {

    private final BluetoothDevice mBluetoothDevice;
    private final DeviceType mDeviceType;
    private final ArchType mArchType;
    private final int mRSSI;
    private final String mServiceUuid;

    BTDeviceWrapper(@NonNull BluetoothDevice bluetoothDevice,
                    @NonNull DeviceType deviceType,
                    @NonNull ArchType archType,
                    @NonNull String serviceUuid,
                    int rssi) {
        // A null device, device type or arch type throws IllegalArgumentException. The RSSI is
        // stored as given, with no range check.
        if (bluetoothDevice == null) {
            throw new IllegalArgumentException("bluetoothDevice shouldn't be null");
        }
        if (deviceType == null) {
            throw new IllegalArgumentException("deviceType shouldn't be null");
        }
        if (archType == null) {
            throw new IllegalArgumentException("archType shouldn't be null");
        }

        // TextUtils.isEmpty is true for both null and "", so a null UUID also lands here and is
        // reported as "Invalid serviceUuid: null".
        if (TextUtils.isEmpty(serviceUuid)) {
            throw new IllegalArgumentException("Invalid serviceUuid: " + serviceUuid);
        }

        mBluetoothDevice = bluetoothDevice;
        mRSSI = rssi;
        mDeviceType = deviceType;
        mArchType = archType;
        mServiceUuid = serviceUuid;
    }

    @NonNull
    public ArchType getArchType() {
        return mArchType;
    }

    @NonNull
    BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    @NonNull
    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    int getRSSI() {
        return mRSSI;
    }

    public String getServiceUuid() {
        return mServiceUuid;
    }

    /**
     * The type's answer is computed from the UUID, which the constructor guarantees is neither
     * null nor empty.
     */
    public boolean has5GHzSupport() {
        return mDeviceType.has5GHzSupport(mServiceUuid);
    }
}

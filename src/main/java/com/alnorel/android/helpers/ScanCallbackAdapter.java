/*
 * Forwards results from the Lollipop scanner API to a BluetoothLeHelper.LeScanCallback in the
 * shape the older adapter callback uses: device, RSSI and raw record bytes. Results with no scan
 * record are dropped. For each forwarded device, its name and address are logged at debug level.
 */
package com.alnorel.android.helpers;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import androidx.annotation.NonNull;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class ScanCallbackAdapter extends ScanCallback {

    @NonNull
    final BluetoothLeHelper.LeScanCallback callback;

    ScanCallbackAdapter(@NonNull BluetoothLeHelper.LeScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        ScanRecord scanRecord = result.getScanRecord();
        // With no record there are no bytes for findMatchingServiceId to parse, so the hit is
        // skipped.
        if (scanRecord == null) {
            return;
        }

        BluetoothDevice device = result.getDevice();
        // getName can return null for a device that advertises no name; string concatenation then
        // prints null.
        Logger.debug(LogScopes.BLUETOOTH, "BluetoothLeHelper", "BluetoothDevice: " +
                "name = " + device.getName() +
                ", address = " + device.getAddress());

        callback.onLeScan2(device, result.getRssi(), scanRecord.getBytes());
    }

}

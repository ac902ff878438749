package com.alnorel.android.setup;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;
import java.util.UUID;

/** Devices near the phone advertising over BLE, delivered to the scans the app has started. */
public final class BleAds {

    private BleAds() {}

    /**
     * Waits for the app's scan, then delivers one advertising packet from this address: flags,
     * then the complete list of 128-bit service UUIDs (AD type 7), least significant byte first.
     */
    public static void advertise(Activity activity, String address, UUID service) throws Exception {
        BluetoothAdapter adapter = activity.getSystemService(BluetoothManager.class).getAdapter();
        Set<ScanCallback> scans = await("a BLE scan", () -> {
            Set<ScanCallback> s = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
            return s.isEmpty() ? null : s;
        });
        ByteBuffer record = ByteBuffer.allocate(3 + 18).order(ByteOrder.LITTLE_ENDIAN);
        record.put((byte) 2).put((byte) 1).put((byte) 6);
        record.put((byte) 17).put((byte) 7).putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, (Object) record.array());
        ScanResult result = new ScanResult(adapter.getRemoteDevice(address), scanRecord, -50, System.nanoTime());
        for (ScanCallback scan : scans) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        idle();
    }
}

package com.alnorel.android.setup.screens.search;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;
import java.util.UUID;

/**
 * After the Play 2 tutorial the search scans over BLE; a Play 2 advertising its service UUID is found
 * and listed, a phone advertising nothing of the app's is not.
 */
public class BleSearchTest extends StartJob {

    @Test
    public void advertisingPlay2IsListed() throws Exception {
        Activity search = start(TutorialPages.toSearch(DeviceType.PLAY_2));
        BluetoothAdapter adapter = search.getSystemService(BluetoothManager.class).getAdapter();
        Set<ScanCallback> scans = await("a BLE scan", () -> {
            Set<ScanCallback> s = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
            return s.isEmpty() ? null : s;
        });

        advertise(scans, adapter.getRemoteDevice("00:11:22:33:44:55"), UUID.randomUUID());
        advertise(scans, adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), UUID.fromString(DeviceType.PLAY_2.getServiceUUIDs()[0]));

        RecyclerView list = await("the device list", () -> {
            RecyclerView l = search.findViewById(R.id.select_device_ist);
            return l != null && l.isShown() && l.getAdapter().getItemCount() > 0 ? l : null;
        });
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** One advertising packet: flags, then the complete list of 128-bit service UUIDs (AD type 7). */
    private static void advertise(Set<ScanCallback> scans, BluetoothDevice device, UUID service) throws Exception {
        ByteBuffer record = ByteBuffer.allocate(3 + 18).order(ByteOrder.LITTLE_ENDIAN);
        record.put((byte) 2).put((byte) 1).put((byte) 6);
        record.put((byte) 17).put((byte) 7).putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        ScanRecord scanRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, (Object) record.array());
        ScanResult result = new ScanResult(device, scanRecord, -50, System.nanoTime());
        for (ScanCallback scan : scans) {
            scan.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        idle();
    }
}

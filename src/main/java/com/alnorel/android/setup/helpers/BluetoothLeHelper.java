/*
 * Wraps the default Bluetooth adapter for enabled-state checks and BLE scanning, and extracts
 * advertised service UUIDs from raw scan records. startLeScan builds a platform ScanCallback that
 * forwards each result's device, RSSI and record bytes to the caller's LeScanCallback. It also
 * stores that platform callback inside the LeScanCallback, so stopLeScan can hand the same object
 * back to the scanner. Stopping therefore needs the same LeScanCallback instance that was used to
 * start. findMatchingServiceId runs a record through AdParser, turns 16-, 32- and 128-bit service
 * UUID elements into UUID strings, and picks the first requested id found among them.
 */
package com.alnorel.android.setup.helpers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.symetec.PlottLogger;
import com.alnorel.android.screens.setup.bt.AdElement;
import com.alnorel.android.screens.setup.bt.AdParser;
import com.alnorel.android.screens.setup.bt.Type128BitUUIDs;
import com.alnorel.android.screens.setup.bt.Type16BitUUIDs;
import com.alnorel.android.screens.setup.bt.Type32BitUUIDs;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothLeHelper {
    private static final String TAG = "BluetoothLeHelper";

    /**
     * Caller-facing scan listener that also carries the platform ScanCallback created by the
     * latest startLeScan call with it. Starting again with the same instance replaces the stored
     * platform callback.
     */
    public abstract static class LeScanCallback {

        private ScanCallback scanCallback;

        public abstract void onDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord);

        /**
         * Static accessors let BluetoothLeHelper reach the stored callback without a public
         * setter. getScanCallback returns null until attachScanCallback has run.
         */
        static ScanCallback getScanCallback(final LeScanCallback callback) {
            return callback.scanCallback;
        }

        static void attachScanCallback(LeScanCallback callback, ScanCallback scanCallback) {
            callback.setScanCallback(scanCallback);
        }

        private void setScanCallback(ScanCallback scanCallback) {
            this.scanCallback = scanCallback;
        }

    }

    /**
     * Logs and returns false when the device has no Bluetooth adapter; otherwise returns the
     * adapter's current enabled state.
     */
    public static boolean isBluetoothEnabled() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            PlottLogger.warn(TAG, "isBluetoothEnabled(): BluetoothAdapter.getDefaultAdapter() returns null");
            return false;
        }

        return bluetoothAdapter.isEnabled();
    }

    /**
     * Calls enable() or disable() only when the current state differs from needEnable, and returns
     * that call's result. When the adapter already matches, for example needEnable true on an
     * enabled adapter, nothing changes and true is returned. Without an adapter it logs and
     * returns false.
     */
    public static boolean toggleBluetoothEnableState(final boolean needEnable) {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            PlottLogger.warn(TAG, "toggleBluetoothEnableState(): BluetoothAdapter.getDefaultAdapter() returns null");
            return false;
        }

        final boolean currentEnableState = bluetoothAdapter.isEnabled();
        if (needEnable && !currentEnableState) {
            return bluetoothAdapter.enable();
        } else if (!needEnable && currentEnableState) {
            return bluetoothAdapter.disable();
        }

        return true;
    }

    public static boolean startLeScan(@NonNull final BluetoothAdapter bluetoothAdapter,
                                      @NonNull final LeScanCallback callback,
                                      @NonNull @Size(min = 1) final String[] serviceIds) {
        // These explicit checks throw IllegalArgumentException because @NonNull and @Size are lint
        // hints only and are not enforced at runtime.
        if (bluetoothAdapter == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }

        if (callback == null) {
            throw new IllegalArgumentException("LeScanCallback can't be null");
        }

        if (serviceIds == null || serviceIds.length < 1) {
            throw new IllegalArgumentException("Array of serviceIds can't be null or empty");
        }

        // Any Throwable raised while starting the scan is logged and turned into false, so callers
        // get a single boolean outcome.
        try {
            return startScanInternal(bluetoothAdapter, callback, serviceIds);
        } catch (Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Crash on BluetoothAdapter.startLeScan()");
            return false;
        }
    }

    /**
     * Stops the scan whose platform callback startLeScan stored in callback. A missing LE scanner
     * is logged and reported as false, not thrown.
     */
    public static boolean stopLeScan(@NonNull final BluetoothAdapter bluetoothAdapter,
                                     @NonNull final LeScanCallback callback) {
        if (bluetoothAdapter == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }

        if (callback == null) {
            throw new IllegalArgumentException("LeScanCallback can't be null");
        }

        final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            final Throwable throwable = new IllegalStateException("stopLeScan(): BluetoothAdapter#getBluetoothLeScanner() returns null");
            PlottLogger.errorWithThrowable(TAG, throwable, "stopLeScan() failed");
            return false;
        }

        bluetoothLeScanner.stopScan(LeScanCallback.getScanCallback(callback));

        return true;
    }

    @NonNull
    private static UUID[] convert16BitUuids(@NonNull final int[] serviceIds16) {
        UUID[] uuids = new UUID[serviceIds16.length];

        for (int i = 0; i < serviceIds16.length; i++) {
            final String serviceId16 = AdElement.toUuidString(serviceIds16[i]);

            if (isUuidFormat(serviceId16)) {
                uuids[i] = UUID.fromString(serviceId16);
            } else {
                uuids[i] = null;
            }
        }

        return uuids;
    }

    @NonNull
    private static UUID[] convert32BitUuids(@NonNull final int[] serviceIds32) {
        UUID[] uuids = new UUID[serviceIds32.length];

        for (int i = 0; i < serviceIds32.length; i++) {
            final String serviceId32 = AdElement.toUuidString(serviceIds32[i]);

            if (isUuidFormat(serviceId32)) {
                uuids[i] = UUID.fromString(serviceId32);
            } else {
                uuids[i] = null;
            }
        }

        return uuids;
    }

    /**
     * Checks only the shape, by counting dash-separated parts. A string with four dashes gives
     * five parts and passes; a hex string without dashes gives one part and fails. Hex digits are
     * not checked, so UUID.fromString can still throw, and parseServiceUuids catches that.
     */
    private static boolean isUuidFormat(final String uuid) {
        return uuid.split("-").length == 5;
    }

    /**
     * Returns the first entry of serviceIds, in the caller's order, that appears among the
     * record's advertised service UUIDs, or null when none does. Matching is exact string equality
     * against UUID.toString output, which is lowercase, so an uppercase id never matches.
     */
    @Nullable
    public static String findMatchingServiceId(@Nullable final byte[] scanRecord,
                                               @NonNull @Size(min = 1) final String[] serviceIds) {
        // A null record returns null before serviceIds is validated, so an invalid serviceIds
        // array throws only when a record is present.
        if (scanRecord == null) {
            return null;
        }

        if (serviceIds == null || serviceIds.length < 1) {
            throw new IllegalArgumentException("Array of serviceIds can't be null or empty");
        }

        // A record that fails to parse yields an empty set, and the loop below then falls through
        // to null.
        final Set<String> parsedServiceIds = parseServiceUuids(scanRecord);

        for (final String serviceId : serviceIds) {
            if (parsedServiceIds.contains(serviceId)) {
                return serviceId;
            }
        }

        return null;
    }

    /**
     * Relies on startLeScan having already validated all three arguments.
     */
    private static boolean startScanInternal(@NonNull final BluetoothAdapter bluetoothAdapter,
                                             @NonNull final LeScanCallback callback,
                                             @NonNull @Size(min = 1) final String[] serviceIds) {
        final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            final Throwable throwable = new IllegalStateException("BluetoothAdapter#getBluetoothLeScanner() returns null");
            PlottLogger.errorWithThrowable(TAG, throwable, "BluetoothAdapter#getBluetoothLeScanner() returns null");
            return false;
        }
        // A new platform callback is created on every start. Results without a scan record are
        // dropped; otherwise the device, RSSI and raw advertisement bytes go to onDeviceScanned,
        // where the caller can apply findMatchingServiceId.
        final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(final int callbackType, final ScanResult result) {
                final ScanRecord scanRecord = result.getScanRecord();
                if (scanRecord == null) {
                    return;
                }
                final BluetoothDevice device = result.getDevice();

                PlottLogger.debug(TAG, "BluetoothDevice: name = " + device.getName() + ", address = " + device.getAddress());
                callback.onDeviceScanned(device, result.getRssi(), scanRecord.getBytes());
            }
        };
        // The callback is stored before startScan so stopLeScan can find it as soon as scanning
        // begins. It replaces any callback left by an earlier start with the same LeScanCallback.
        LeScanCallback.attachScanCallback(callback, scanCallback);
        // No ScanFilter or ScanSettings are passed, so every advertising device in range is
        // reported.
        bluetoothLeScanner.startScan(scanCallback);
        return true;
    }

    /**
     * Collects every service UUID advertised in the record into a string set, which also removes
     * duplicates across elements. 16- and 32-bit lists go through string conversion, 128-bit lists
     * are used as UUID objects directly, and other element types are skipped.
     */
    private static Set<String> parseServiceUuids(@NonNull final byte[] scanRecord) {
        try {
            // Empty input, and any Throwable from AdParser or UUID parsing, produce an empty
            // immutable set rather than an error.
            if (scanRecord == null || scanRecord.length == 0) {
                return Collections.emptySet();
            }

            final Set<String> parsedServiceIds = new HashSet<>();

            final List<AdElement> adElements = AdParser.parseAdElements(scanRecord);

            for (final AdElement adElement : adElements) {
                final UUID[] uuids;

                if (adElement instanceof Type16BitUUIDs) {
                    final Type16BitUUIDs uuidsElement = (Type16BitUUIDs) adElement;
                    uuids = convert16BitUuids(uuidsElement.getUuids());
                } else if (adElement instanceof Type32BitUUIDs) {
                    final Type32BitUUIDs uuidsElement = (Type32BitUUIDs) adElement;
                    uuids = convert32BitUuids(uuidsElement.getUuids());
                } else if (adElement instanceof Type128BitUUIDs) {
                    final Type128BitUUIDs uuidsElement = (Type128BitUUIDs) adElement;
                    uuids = uuidsElement.getUuids();
                } else {
                    uuids = null;
                }

                if (uuids == null) {
                    continue;
                }

                for (final UUID uuid : uuids) {
                    if (uuid != null) {
                        parsedServiceIds.add(uuid.toString());
                    }
                }
            }

            return parsedServiceIds;
        } catch (Throwable throwable) {
            PlottLogger.errorWithThrowable(TAG, throwable, "Fail to parse scan record");
            return Collections.emptySet();
        }
    }
}

/*
 * Wraps the platform Bluetooth adapter for three jobs: reading and switching its on state,
 * starting and stopping a low-energy scan, and matching a scan record's advertised service UUIDs
 * against wanted ids. From Lollipop on, scanning uses BluetoothLeScanner, and below that the older
 * adapter callback. Either way, results reach the caller's LeScanCallback.onLeScan2. The platform
 * callback is stored on that object so that stopLeScan2 can pass the same one back. Matching
 * parses the raw record into advertising elements, turns 16- and 32-bit entries into UUIDs where
 * their hex text has UUID form, and compares string forms.
 */
package com.alnorel.android.helpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.setup.bt.AdElement;
import com.alnorel.android.screens.setup.bt.AdParser;
import com.alnorel.android.screens.setup.bt.Type128BitUUIDs;
import com.alnorel.android.screens.setup.bt.Type16BitUUIDs;
import com.alnorel.android.screens.setup.bt.Type32BitUUIDs;
import com.alnorel.logger.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BluetoothLeHelper {

    /**
     * Returns false, after logging, on a device with no Bluetooth adapter; otherwise returns the
     * adapter's current on state.
     */
    public static boolean isBluetoothEnabled2() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            Logger.error(LogScopes.BLUETOOTH, "BluetoothLeHelper",
                    "isBluetoothEnabled(): BluetoothAdapter.getDefaultAdapter() returns null");
            return false;
        }
        return defaultAdapter.isEnabled();
    }

    /**
     * Returns the adapter's own result when a change is needed, true when the adapter is already
     * in the requested state, and false when there is no adapter. For example, asking to enable an
     * adapter that is already on returns true without calling enable.
     */
    @SuppressLint("MissingPermission")
    public static boolean setBluetoothEnabled(boolean enable) {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            Logger.error(LogScopes.BLUETOOTH, "BluetoothLeHelper",
                    "toggleBluetoothEnableState(): BluetoothAdapter.getDefaultAdapter() returns null");
            return false;
        }

        boolean isCurrentlyEnabled = defaultAdapter.isEnabled();

        if (enable && !isCurrentlyEnabled) {
            return defaultAdapter.enable();
        } else if (!enable && isCurrentlyEnabled) {
            return defaultAdapter.disable();
        }
        return true;
    }

    /**
     * Caller-side scan listener. The two private fields hold the platform callback that
     * startLeScan created, so stopLeScan2 can stop that same scan; a later start replaces the
     * stored callback.
     */
    public static abstract class LeScanCallback {
        private BluetoothAdapter.LeScanCallback leScanCallback;
        private ScanCallback scanCallback;

        /**
         * Receives each scan hit as the device, its signal strength and the raw advertising record
         * bytes.
         */
        public abstract void onLeScan2(BluetoothDevice device, int rssi, byte[] scanRecord);
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    public static boolean startLeScan(@NonNull BluetoothAdapter bluetoothAdapter,
                                      @NonNull final LeScanCallback callback,
                                      @NonNull String[] serviceUUIDs) {
        // serviceUUIDs is only checked for null or empty here and is not given to either platform
        // scan; results are filtered afterwards with findMatchingServiceId.
        if (bluetoothAdapter == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("LeScanCallback can't be null");
        }
        if (serviceUUIDs == null || serviceUUIDs.length <= 0) {
            throw new IllegalArgumentException("Array of serviceIds can't be null or empty");
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                // A null scanner is logged as a warning and reported as false, with no scan
                // started.
                if (bluetoothLeScanner == null) {
                    Logger.warning(LogScopes.BLUETOOTH, "BluetoothLeHelper",
                            "BluetoothAdapter#getBluetoothLeScanner() returns null");
                    return false;
                }
                final ScanCallback scanCallback = new ScanCallbackAdapter(callback);
                // Stored before startScan so that stopLeScan2 can find this exact callback.
                callback.scanCallback = scanCallback;
                bluetoothLeScanner.startScan(scanCallback);
            } else {
                final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                        callback.onLeScan2(device, rssi, scanRecord);
                    }
                };
                callback.leScanCallback = leScanCallback;
                // On this path the return value is the adapter's own success flag. On the newer
                // path startScan returns nothing, so true there only means no exception was
                // thrown.
                return bluetoothAdapter.startLeScan(leScanCallback);
            }
        } catch (Throwable e) {
            // Any throwable from either start path is logged and turned into false; it does not
            // propagate.
            Logger.error(LogScopes.BLUETOOTH, "BluetoothLeHelper", "Crash on BluetoothAdapter.startLeScan()", e);
            return false;
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    public static boolean stopLeScan2(@NonNull BluetoothAdapter bluetoothAdapter,
                                      @NonNull LeScanCallback callback) {
        if (bluetoothAdapter == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("LeScanCallback can't be null");
        }

        // Must take the same branch that startLeScan took, because each branch reads only the
        // callback field its counterpart set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner == null) {
                Logger.warning(LogScopes.BLUETOOTH, "BluetoothLeHelper",
                        "stopLeScan(): BluetoothAdapter#getBluetoothLeScanner() returns null");
                return false;
            }
            bluetoothLeScanner.stopScan(callback.scanCallback);
        } else {
            bluetoothAdapter.stopLeScan(callback.leScanCallback);
        }
        return true;
    }

    /**
     * Returns the first entry of serviceIds, in array order, whose string is among the record's
     * UUIDs. Returns null when nothing matches or the record is null. Matching is on exact strings
     * against UUID.toString output, which is lower case, so an upper-case id never matches.
     */
    public static String findMatchingServiceId(byte[] scanRecord, String[] serviceIds) {
        if (scanRecord == null) {
            return null;
        }
        // The null record is checked first, so a null record returns null even when serviceIds is
        // empty.
        if (serviceIds == null || serviceIds.length <= 0) {
            throw new IllegalArgumentException("Array of serviceIds can't be null or empty");
        }

        Set<String> uuidSet = parseUuids(scanRecord);
        // Find the first match
        for (String id : serviceIds) {
            if (uuidSet.contains(id)) {
                return id;
            }
        }
        return null;
    }

    /**
     * Collects the string forms of the 16-, 32- and 128-bit UUID elements and skips other element
     * kinds. Any parse failure is logged and gives an empty set, so a bad record reads as no
     * match.
     */
    private static Set<String> parseUuids(@NonNull byte[] scanRecordBytes) {
        try {
            if (scanRecordBytes == null || scanRecordBytes.length == 0) {
                return Collections.emptySet();
            }
            Set<String> uuidSet = new HashSet<>();
            for (AdElement el : AdParser.parseAdElements(scanRecordBytes)) {
                UUID[] uuids = null;
                if (el instanceof Type16BitUUIDs) {
                    uuids = convert16BitUuids(((Type16BitUUIDs) el).uuids);
                } else if (el instanceof Type32BitUUIDs) {
                    uuids = convert32BitUuids(((Type32BitUUIDs) el).uuids);
                } else if (el instanceof Type128BitUUIDs) {
                    uuids = ((Type128BitUUIDs) el).uuids;
                }
                // Conversion leaves null slots for values whose hex text lacks UUID form, which is
                // why each entry is checked.
                if (uuids != null) {
                    for (UUID uuid : uuids) {
                        if (uuid != null) {
                            uuidSet.add(uuid.toString());
                        }
                    }
                }
            }
            return uuidSet;
        } catch (Throwable t) {
            Logger.error(LogScopes.BLUETOOTH, "BluetoothLeHelper", "Fail to parse scan record", t);
        }
        return Collections.emptySet();
    }

    @NonNull
    private static UUID[] convert16BitUuids(int[] uuids) {
        UUID[] result = new UUID[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            String uuidS = AdElement.toHexString(uuids[i]);
            if (isValidUuid(uuidS)) {
                UUID uuid = UUID.fromString(uuidS);
                result[i] = uuid;
            } else {
                result[i] = null;
            }
        }
        return result;
    }

    @NonNull
    private static UUID[] convert32BitUuids(int[] uuids) {
        UUID[] result = new UUID[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            String uuidS = AdElement.toHexString(uuids[i]);
            if (isValidUuid(uuidS)) {
                UUID uuid = UUID.fromString(uuidS);
                result[i] = uuid;
            } else {
                result[i] = null;
            }
        }
        return result;
    }

    /**
     * Only counts dash-separated parts, and exactly five count as UUID shape; a string with four
     * dashes passes, while hex with no dashes splits into one part and fails.
     */
    private static boolean isValidUuid(@NonNull String uuid) {
        int partCount = uuid.split("-").length;
        return partCount == 5;
    }

}

/*
 * Lists device models with the Wi-Fi SSID, metrics name and service UUIDs each one is known by.
 * findByArch maps a UUID back to the first type, in declaration order, whose list contains it, and
 * falls back to CAMERA. getAllServiceUUIDs flattens all the lists, and has5GHzSupport checks a
 * UUID against three fixed values.
 */
package com.alnorel.android.model.types;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Each type holds a Wi-Fi SSID, a metrics name and its service UUIDs, and every non-empty UUID
 * here also appears in ArchType. SSIDs repeat across types, as with the three "Alnorel Bites"
 * entries, so an SSID alone does not identify a type.
 */
@SuppressWarnings("CheckStyle")
public enum DeviceType {

    TRACKER(
            "Alnorel Tracker",
            "Alnorel Tracker",
            ""
    ),

    CAM(
            "Alnorel Cam",
            "Alnorel Cam",
            ""
    ),

    FOUNTAIN(
            "Alnorel Fountain",
            "Alnorel Fountain",
            ""
    ),

    CAM_360(
            "Alnorel Cam 360",
            "Alnorel Cam 360",
            ""
    ),

    BITES_3(
            "Alnorel Bites",
            "Alnorel Bites 2 Lite",
            ""
    ),

    PLAY_2_LITE(
            "Alnorel Play",
            "Alnorel Play 2 Lite",
            ""
    ),

    BITES_2(
            "Alnorel Bites",
            "Alnorel Bites 2",
            "1c9be4ef-7391-4d7b-a56c-44b0d87ee7c1"
    ),

    BITES(
            "Alnorel Bites",
            "Alnorel Bites",
            "e7889b80-48e2-474e-8b6c-b585cc039b77",
            "b5cc439b-cfbd-4088-a606-86facc6c77fe"
    ),

    PLAY(
            "Alnorel Play",
            "Alnorel Play",
            "197e44bf-06e5-4a7e-95d7-b27e8c7f80ad",
            "4f375a04-5092-468e-9d88-be65f7bb9a3f",
            "edc968d2-10e7-4ad8-9b68-2c545aa3e7ca",
            "de180c5e-6bbd-11e7-907b-a6006ad3dba0",
            "66971b13-74ee-4ecd-aae8-cac5b756f2b7"
    ),

    CAMERA(
            "Alnorel",
            "Alnorel Camera",
            ""
    ),

    PLAY_2(
            "Alnorel Play",
            "Alnorel Play 2",
            "8f22fc9b-c180-43f4-ac04-d5b0a001ae77"
    );

    @NonNull
    private final String mWifiSSID;

    private final String metricsName;

    @NonNull
    private final String[] mServiceUUIDs;

    /**
     * Every constant passes at least one UUID, but seven pass only an empty string, which still
     * satisfies the length check.
     */
    DeviceType(@NonNull String wifiSSID, @NonNull String metricsName, @NonNull String... serviceUUIDs) {
        if (TextUtils.isEmpty(wifiSSID)) {
            throw new IllegalArgumentException("Wifi SSID can't be null or empty");
        }
        if (serviceUUIDs.length == 0) {
            throw new IllegalArgumentException("Array of serviceUUIDs can't be null or empty");
        }
        mWifiSSID = wifiSSID;
        this.metricsName = metricsName;
        mServiceUUIDs = serviceUUIDs;
    }

    @NonNull
    public String getLabel() {
        return name().toLowerCase(Locale.ROOT);
    }

    @NonNull
    public String getMetricsName() {
        return metricsName;
    }

    @NonNull
    public String[] getServiceUUIDs() {
        return mServiceUUIDs;
    }

    @NonNull
    public String getWifiSSID() {
        return mWifiSSID;
    }

    /**
     * Reads every constant, not just this one, giving 16 entries in declaration order, seven of
     * them empty strings.
     */
    public String[] getAllServiceUUIDs() {
        List<String> serviceUUIDs = new LinkedList<>();
        for (DeviceType deviceType: DeviceType.values()) {
            serviceUUIDs.addAll(Arrays.asList(deviceType.mServiceUUIDs));
        }
        return serviceUUIDs.toArray(new String[0]);
    }

    /**
     * Uses an exact, case-sensitive match. Because empty strings sit in the lists, findByArch("")
     * returns TRACKER, the first such type, while a null or unlisted argument returns CAMERA. For
     * example, "8f22fc9b-c180-43f4-ac04-d5b0a001ae77" is found only in PLAY_2.
     */
    public static DeviceType findByArch(String arch) {
        for (DeviceType deviceType: DeviceType.values()) {
            for (String serviceUUID: deviceType.mServiceUUIDs) {
                if (serviceUUID.equals(arch)) {
                    return deviceType;
                }
            }
        }
        return CAMERA;
    }

    /**
     * Ignores the constant it is called on and compares case-insensitively, unlike findByArch, so
     * an upper-case UUID of the PLAY, PLAY_2 or BITES_2 types still returns true.
     */
    public boolean has5GHzSupport(@NonNull String serviceUuid) {
        return ("66971b13-74ee-4ecd-aae8-cac5b756f2b7".equalsIgnoreCase(serviceUuid)         // PLAY
                || "8f22fc9b-c180-43f4-ac04-d5b0a001ae77".equalsIgnoreCase(serviceUuid)      // PLAY 2
                || "1c9be4ef-7391-4d7b-a56c-44b0d87ee7c1".equalsIgnoreCase(serviceUuid))    // BITES 2
                ;
    }
}

/*
 * Maps each supported device model to three display strings: the name the API reports, the name
 * used for support, and a short label. The two static lookups scan values() in declaration order
 * with exact, case-sensitive matching and return the first hit. On empty or unmatched input they
 * log a warning and return null.
 */
package com.alnorel.android.screens.newsetup;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.symetec.PlottLogger;

public enum DeviceType {
    AlnorelCam("Alnorel Cam", "Alnorel Cam", "Cam"),
    AlnorelCam360("Alnorel Cam PTZ", "Alnorel Cam 360", "Cam 360"),
    AlnorelCamera("Alnorel", "Alnorel Camera", "Camera"),
    AlnorelPlay("Alnorel Play", "Alnorel Play", "Play"),
    AlnorelPlay2("Alnorel Play 2", "Alnorel Play 2", "Play 2"),
    /**
     * AlnorelPlay2Lite has the same support name as AlnorelPlay2, so fromSupportName("Alnorel Play
     * 2") always returns AlnorelPlay2, the earlier constant.
     */
    AlnorelPlay2Lite("Alnorel Play 2 Lite", "Alnorel Play 2",  "Play 2"),
    AlnorelBites("Alnorel Bites", "Alnorel Bites", "Bites"),
    AlnorelBites2("Alnorel Bites 2", "Alnorel Bites 2",  "Bites 2"),
    /**
     * Support and short names differ from the API name here: fromApiName matches this constant on
     * its "3" API name, and fromSupportName matches it on its "2 Lite" support name.
     */
    AlnorelBites3("Alnorel Bites 3", "Alnorel Bites 2 Lite",  "Bites 2 Lite"),
    AlnorelTracker("Alnorel Tracker", "Alnorel Tracker",  "Tracker"),
    AlnorelFountain("Alnorel Fountain", "Alnorel Fountain","Fountain");

    private final String apiName;
    private final String supportName;
    private final String shortName;

    DeviceType(String apiName, String supportName, String shortName) {
        this.apiName = apiName;
        this.supportName = supportName;
        this.shortName = shortName;
    }

    /**
     * Only API names match here, so passing AlnorelCam360's support name returns null, since that
     * string differs from every API name. The API names are all distinct, so at most one constant
     * can match.
     */
    @Nullable
    public static DeviceType fromApiName(@Nullable String apiName) {
        if (TextUtils.isEmpty(apiName)) {
            PlottLogger.warn(TAG, "apiName empty or null");
            return null;
        }
        for (DeviceType deviceType : values()) {
            if (deviceType.getApiName().equals(apiName)) {
                return deviceType;
            }
        }
        PlottLogger.warn(TAG, "apiName doesn't match any device type: " + apiName);
        return null;
    }

    @Nullable
    public static DeviceType fromSupportName(@Nullable String supportName) {
        if (TextUtils.isEmpty(supportName)) {
            PlottLogger.warn(TAG, "supportName empty or null");
            return null;
        }
        for (DeviceType deviceType : values()) {
            if (deviceType.getSupportName().equals(supportName)) {
                return deviceType;
            }
        }
        PlottLogger.warn(TAG, "supportName doesn't match any device type: " + supportName);
        return null;
    }

    public String getApiName() {
        return apiName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSupportName() {
        return supportName;
    }

    private static final String TAG = "DeviceType";
}

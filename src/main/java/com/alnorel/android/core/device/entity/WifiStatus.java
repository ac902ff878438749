/*
 * Cube Wi-Fi states with their wire strings. parseStatus matches case-sensitively: auth-failed
 * gives AUTH_FAILED, while null, empty or unmatched text such as Connected gives UNKNOWN.
 */
package com.alnorel.android.core.device.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public enum WifiStatus {
    UNKNOWN("unknown"),
    CONNECTING("connecting"),
    CONNECTED("connected"),
    AUTH_FAILED("auth-failed");

    private final String mStatus;

    WifiStatus(String status) {
        this.mStatus = status;
    }

    public static WifiStatus parseStatus(@Nullable String status) {
        if (TextUtils.isEmpty(status)) {
            return UNKNOWN;
        }
        WifiStatus[] values = values();
        for (WifiStatus wifiStatus : values) {
            if (status.equals(wifiStatus.mStatus)) {
                return wifiStatus;
            }
        }
        return UNKNOWN;
    }
}

package com.alnorel.android.model.cube.data;

import android.text.TextUtils;

public enum WifiStatus {
    UNKNOWN("unknown"),
    CONNECTING("connecting"),
    CONNECTED("connected"),
    AUTH_FAILED("auth-failed");

    private final String mStatus;

    WifiStatus(String status) {
        mStatus = status;
    }

    /**
     * Null or empty input gives UNKNOWN. Matching is exact and case-sensitive against the wire
     * strings.
     */
    public static WifiStatus parseStatus(String status) {
        if (TextUtils.isEmpty(status)) {
            return UNKNOWN;
        }
        for (WifiStatus wifiStatus : WifiStatus.values()) {
            if (status.equals(wifiStatus.mStatus)) {
                return wifiStatus;
            }
        }
        return UNKNOWN;
    }
}

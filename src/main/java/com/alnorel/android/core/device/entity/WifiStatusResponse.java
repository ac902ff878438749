package com.alnorel.android.core.device.entity;

import com.symetec.JsonFieldName;

/**
 * Holds the raw wifi_status text; WifiStatus.parseStatus turns such text into an enum value.
 */
public class WifiStatusResponse {
    @JsonFieldName("wifi_status")
    private String mWifiStatus;

    public String getWifiStatus() {
        return mWifiStatus;
    }
}

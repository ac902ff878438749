/*
 * Holds the raw wifi_status text, which WifiStatus.parseStatus can turn into an enum value.
 */
package com.alnorel.android.core.device.entity;

import com.google.gson.annotations.SerializedName;

public class WifiStatusResponse {
    @SerializedName("wifi_status")
    private String mWifiStatus;

    public String getWifiStatus() {
        return mWifiStatus;
    }
}

/*
 * Gson target carrying the single "wifi_status" string, which the getter returns as is.
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;

public class WifiStatusResponse {

    @SerializedName("wifi_status")
    private String mWifiStatus;

    public WifiStatusResponse() {}

    public String getWifiStatus() {
        return mWifiStatus;
    }
}

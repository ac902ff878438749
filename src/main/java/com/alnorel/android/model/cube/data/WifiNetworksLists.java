/*
 * Gson target pairing the network currently in use ("current") with the networks found by a scan
 * ("scanned"); either getter returns null when its key is absent.
 */
package com.alnorel.android.model.cube.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WifiNetworksLists {

    @SerializedName("current")
    WiFiNetwork mCurrent;

    @SerializedName("scanned")
    List<WiFiNetwork> mScanned;

    public WifiNetworksLists() {}

    public WiFiNetwork getCurrent() {
        return mCurrent;
    }

    public List<WiFiNetwork> getScanned() {
        return mScanned;
    }
}

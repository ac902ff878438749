/*
 * Gson model of the current network and the scanned list; the getters return the fields as stored,
 * which are null when a key is absent.
 */
package com.alnorel.android.core.device.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WifiNetworksLists {
    @SerializedName("current")
    WiFiNetwork mCurrent;
    @SerializedName("scanned")
    List<WiFiNetwork> mScanned;

    public WiFiNetwork getCurrent() {
        return mCurrent;
    }

    public List<WiFiNetwork> getScanned() {
        return mScanned;
    }
}

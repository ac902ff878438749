package com.alnorel.android.core.device.entity;

import com.symetec.JsonFieldName;

import java.util.List;

/**
 * Fields are set only by deserialization; either getter returns null when its key is absent.
 */
public class WifiNetworksLists {
    @JsonFieldName("current")
    WiFiNetwork mCurrent;
    @JsonFieldName("scanned")
    List<WiFiNetwork> mScanned;

    public WiFiNetwork getCurrent() {
        return mCurrent;
    }

    public List<WiFiNetwork> getScanned() {
        return mScanned;
    }
}

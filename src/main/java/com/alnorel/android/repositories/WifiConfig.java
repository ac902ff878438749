/*
 * Holds an IP address for a Wi-Fi connection, rejecting null or empty addresses and always pairing
 * it with port 7775.
 */
package com.alnorel.android.repositories;

import android.text.TextUtils;

public class WifiConfig {

    private static final int DEFAULT_PORT = 7775;

    final String ipAddress;
    final int port;

    public WifiConfig(String ipAddress) {
        if (TextUtils.isEmpty(ipAddress)) {
            throw new IllegalArgumentException("Ip address can't be null");
        }
        this.ipAddress = ipAddress;
        this.port = DEFAULT_PORT;
    }
}

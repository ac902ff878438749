/*
 * Holds an IP address and a port, both validated on construction and read back through getters.
 */
package com.alnorel.android.setup.repositories;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class WifiConfig {
    private final String ipAddress;
    private final int port;

    /**
     * Rejects a null or empty address and a negative port. Port 0 is accepted, and no upper bound
     * is checked.
     */
    public WifiConfig(@NonNull final String ipAddress,
                      @IntRange (from = 0) final int port) {
        if (TextUtils.isEmpty(ipAddress)) {
            throw new IllegalArgumentException("Ip address can't be null");
        }

        if (port < 0) {
            throw new IllegalArgumentException("Port can't be less than 0");
        }

        this.ipAddress = ipAddress;
        this.port = port;
    }

    @NonNull
    public String getIpAddress() {
        return ipAddress;
    }

    @IntRange (from = 0)
    public int getPort() {
        return port;
    }
}

/*
 * Enumerates network diagnostic checks, each with a wire key, a minimum duration and a timeout,
 * and builds one NetworkCheck per constant. Only Dns passes extra parameters.
 */
package com.alnorel.android.repositories;

import com.alnorel.android.model.cube.data.NetworkCheck;
import com.alnorel.android.model.cube.data.NetworkCheckParameter;

public enum NetworkCheckType {
    RouterConnection("router_conn", 500, 20 * 1000),
    WifiAuth("wifi_auth", 500, 10 * 1000),
    Dhcp("dhcp", 500, 5 * 1000),
    Dns("dns", 1000, 10 * 1000, NetworkCheckHelper.addrTypeParameter, NetworkCheckHelper.hostnameParameter),
    Signaling("signaling", 2000, 10 * 1000),
    SpeedTest("speed_test", 10 * 1000, 60 * 1000);

    public final String key;
    public final long minDuration;
    public final long timeout;
    final NetworkCheck check;

    NetworkCheckType(final String key, long minDuration, final long timeout,
                     final NetworkCheckParameter... params) {
        this.key = key;
        // Only key, timeout and params go into the NetworkCheck; minDuration stays on the enum
        // alone, and a constant given no params passes an empty array.
        this.check = new NetworkCheck(key, timeout, params);
        this.minDuration = minDuration;
        this.timeout = timeout;
    }

    public static long getPollIntervalMs() {
        return 1000;
    }
}

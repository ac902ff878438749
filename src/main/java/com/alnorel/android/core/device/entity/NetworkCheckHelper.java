/*
 * Constants that NetworkCheckType reads: optimistic waits of 500, 1000, 2000 and 10000 ms,
 * 60-second limits for dhcp, dns, signaling and speed test, and the two dns parameters.
 */
package com.alnorel.android.core.device.entity;

import com.alnorel.android.core.PetCore;

import java.util.concurrent.TimeUnit;

public class NetworkCheckHelper {

    static final long DEFAULT_OPTIMISTIC_TIME_MS = 1 * 1000;
    static final long SMALL_OPTIMISTIC_TIME_MS = 1 * 500;
    static final long LARGE_OPTIMISTIC_TIME_MS = 1 * 2000;
    static final long SPEED_TEST_OPTIMISTIC_TIME_MS = 1 * 10000;

    static final long DHCP_TIME_LIMIT_MS = TimeUnit.SECONDS.toMillis(60);
    static final long DNS_TIME_LIMIT_MS = TimeUnit.SECONDS.toMillis(60);
    static final long SIGNALING_TIME_LIMIT_MS = TimeUnit.SECONDS.toMillis(60);
    static final long SPEED_TEST_TIME_LIMIT_MS = TimeUnit.SECONDS.toMillis(60);

    private static final String DNS_PARAMETER_NAME_HOSTNAME = "hostname";
    /**
     * Read once, at class initialization, from the core config. A null or empty hostname makes the
     * parameter constructor throw, and class initialization fails. The 60-second limits are not
     * compile-time constants, so initializing NetworkCheckType also triggers this.
     */
    private static final String DNS_PARAMETER_NAME_HOSTNAME_VALUE = PetCore.getCoreConfig2().cubeNetworkCheckHostname;
    static final NetworkCheckParameter DNS_PARAMETER_HOSTNAME =
            new NetworkCheckParameter(DNS_PARAMETER_NAME_HOSTNAME, DNS_PARAMETER_NAME_HOSTNAME_VALUE);

    static final String DNS_PARAMETER_NAME_ADDR_TYPE = "addr_type";
    static final String DNS_PARAMETER_NAME_ADDR_TYPE_VALUE_IP_V4 = "ipv4";
    static final NetworkCheckParameter DNS_PARAMETER_ADDR_TYPE =
            new NetworkCheckParameter(DNS_PARAMETER_NAME_ADDR_TYPE, DNS_PARAMETER_NAME_ADDR_TYPE_VALUE_IP_V4);
}

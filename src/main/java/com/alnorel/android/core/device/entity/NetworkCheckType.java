/*
 * Lists the network checks a cube can run, each with its wire name, an optimistic wait, a time
 * limit and, for dns, parameters. The constructor builds one NetworkCheck per constant.
 * getNetworkCheck returns that shared object on every call, so changes to its public fields reach
 * all callers.
 */
package com.alnorel.android.core.device.entity;

import androidx.annotation.NonNull;

public enum NetworkCheckType {
    /**
     * The limit is 500 ms times 40, i.e. 20000 ms; WifiAuth below uses 500 times 20, i.e. 10000
     * ms.
     */
    RouterConnection("router_conn",
                     NetworkCheckHelper.SMALL_OPTIMISTIC_TIME_MS,
                     (NetworkCheckHelper.SMALL_OPTIMISTIC_TIME_MS) * 40),
    WifiAuth("wifi_auth",
             NetworkCheckHelper.SMALL_OPTIMISTIC_TIME_MS,
             (NetworkCheckHelper.SMALL_OPTIMISTIC_TIME_MS) * 20),
    Dhcp("dhcp",
         NetworkCheckHelper.SMALL_OPTIMISTIC_TIME_MS,
         NetworkCheckHelper.DHCP_TIME_LIMIT_MS),
    /**
     * Parameters go into the request list in this order: addr_type first, then hostname.
     */
    Dns("dns",
        NetworkCheckHelper.DEFAULT_OPTIMISTIC_TIME_MS,
        NetworkCheckHelper.DNS_TIME_LIMIT_MS,
        NetworkCheckHelper.DNS_PARAMETER_ADDR_TYPE,
        NetworkCheckHelper.DNS_PARAMETER_HOSTNAME),
    Signaling("signaling",
              NetworkCheckHelper.LARGE_OPTIMISTIC_TIME_MS,
              NetworkCheckHelper.SIGNALING_TIME_LIMIT_MS),
    SpeedTest("speed_test",
              NetworkCheckHelper.SPEED_TEST_OPTIMISTIC_TIME_MS,
              NetworkCheckHelper.SPEED_TEST_TIME_LIMIT_MS);
    /**
     * Every constant reports the same 1000 ms polling delay.
     */
    private static final long POLLING_DELAY_MS = 1 * 1000;

    private final String mName;
    private final NetworkCheck mNetworkChecks;
    private final long mOptimisticTimeLimit;
    private final long mTimeLimitMs;

    NetworkCheckType(@NonNull String name, long optimisticTimeLimit, long timeLimit, NetworkCheckParameter... parameters) {
       mName = name;
       mNetworkChecks = new NetworkCheck(name, timeLimit, parameters);
        mOptimisticTimeLimit = optimisticTimeLimit;
        mTimeLimitMs = timeLimit;
    }

    @NonNull
    public String getCheckName() { return mName; }

    @NonNull
    public NetworkCheck getNetworkCheck() {
        return mNetworkChecks;
    }

    public long getOptimisticTimeLimitMs() {
        return mOptimisticTimeLimit;
    }

    public long getPollingTimeMs() {
        return POLLING_DELAY_MS;
    }

    public long getTimeoutTimeMs() {
        return mTimeLimitMs;
    }
}

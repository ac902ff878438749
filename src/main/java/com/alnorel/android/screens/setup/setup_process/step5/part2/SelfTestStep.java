/*
 * Lists the self-test steps, each bound to the network check it runs; getBasicChecks gives the
 * ordered subset that the Bluetooth use case matches against the device.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part2;

import com.alnorel.android.repositories.NetworkCheckType;

import java.util.Arrays;
import java.util.List;

public enum SelfTestStep {

    ROUTER_CONNECTION(NetworkCheckType.RouterConnection),
    WIFI_AUTH(NetworkCheckType.WifiAuth),
    DHCP(NetworkCheckType.Dhcp),
    DNS(NetworkCheckType.Dns),
    SIGNALING(NetworkCheckType.Signaling),
    SPEED_TESTS(NetworkCheckType.SpeedTest);

    final NetworkCheckType checkType;

    SelfTestStep(final NetworkCheckType checkType) {
        this.checkType = checkType;
    }

    /**
     * This order, DHCP, DNS, then signaling, sets the order in which the checks run.
     */
    public static List<SelfTestStep> getBasicChecks() {
        return Arrays.asList(DHCP, DNS, SIGNALING);
    }

}

/*
 * Self-test steps, each tied to one NetworkCheckType whose check name is matched against the
 * device's supported checks.
 */
package com.alnorel.android.setup.screens.setup.step5.part2;

import com.alnorel.android.core.device.entity.NetworkCheckType;

import java.util.Arrays;
import java.util.List;

public enum SelfTestStep {
    ROUTER_CONNECTION(NetworkCheckType.RouterConnection),
    WIFI_AUTH(NetworkCheckType.WifiAuth),
    DHCP(NetworkCheckType.Dhcp),
    DNS(NetworkCheckType.Dns),
    SIGNALING(NetworkCheckType.Signaling),
    SPEED_TESTS(NetworkCheckType.SpeedTest);

    private final NetworkCheckType checkType;

    SelfTestStep(NetworkCheckType checkType) {
        this.checkType = checkType;
    }

    /**
     * Only DHCP, DNS and SIGNALING, in this order, which sets the order the BT use case runs them;
     * the list is fixed-size.
     */
    public static List<SelfTestStep> getDefaultSteps() {
        return Arrays.asList(DHCP, DNS, SIGNALING);
    }

    public String getCheckName() {
        return checkType.getCheckName();
    }
}

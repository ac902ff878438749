/*
 * Error raised when the device answers a Wi-Fi settings request without a network.
 */
package com.alnorel.android.setup.screens.setup.step5.part1;

class SetWifiNetworkFailedException extends Throwable {
    SetWifiNetworkFailedException() {
        super("Set wifi to alnorel failed");
    }
}

/*
 * Error raised when connectToWifi yields a null network.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part1;

class SetWifiNetworkFailedException extends Throwable {
    SetWifiNetworkFailedException() {
        super("Set wifi to alnorel failed");
    }
}

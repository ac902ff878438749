/*
 * Error emitted when connectToWifi yields no network; mapped to ERROR_SET_WIFI.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

class SetWifiNetworkFailedException extends Throwable {

    SetWifiNetworkFailedException() {
        super("Set wifi to alnorel failed");
    }
}

/*
 * Raised when the repository returns a null Wi-Fi list; mapped to ERROR_GET_WIFI.
 */
package com.alnorel.android.screens.setup.setup_process.step4;

class GetWifiNetworkFailedException extends Throwable {

    GetWifiNetworkFailedException() {
        super("Failed to fetch wifi networks from alnorel");
    }
}

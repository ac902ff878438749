/*
 * Throwable whose message names the SSID of the Wi-Fi network that failed to connect.
 */
package com.alnorel.android.screens.setup.common;

public class FailedConnectToWifiNetworkException extends Throwable {
    public FailedConnectToWifiNetworkException(String ssid) {
        super("Failed connect to wifi network " + ssid);
    }
}

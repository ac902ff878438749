/*
 * Throwable raised when the device returns a null wifi network list.
 */
package com.alnorel.android.setup.screens.setup.step4;

class GetWifiNetworkFailedException extends Throwable {

    GetWifiNetworkFailedException() {
        super("Failed to fetch wifi networks from alnorel");
    }
}

/*
 * Picks the Wi-Fi signal drawable for a network from its quality level and whether it is
 * encrypted, giving one of six icons: three bars for HIGH down to one for LOW.
 */
package com.alnorel.android.helpers;

import com.alnorel.android.R;
import com.alnorel.android.model.WifiNetworkModel;

public class WifiSignalImageResolver {
    public static int getSignalIconRes(WifiNetworkModel wifi) {
        final boolean hasEncryption = wifi.isHasEncryption();

        // Each quality case chooses the "forced" icon when encryption is on and the "free" icon
        // otherwise. Any other quality throws, so the caller must pass HIGH, MEDIUM or LOW.
        switch (wifi.getQuality()) {
            case HIGH: {
                return hasEncryption
                        ? R.drawable.ic_wifi_forced_3
                        : R.drawable.ic_wifi_free_3;
            }
            case MEDIUM: {
                return hasEncryption
                        ? R.drawable.ic_wifi_forced_2
                        : R.drawable.ic_wifi_free_2;
            }
            case LOW: {
                return hasEncryption
                        ? R.drawable.ic_wifi_forced_1
                        : R.drawable.ic_wifi_free_1;
            }
            default: {
                throw new IllegalArgumentException("Unsupported WifiNetworkModel.Quality: " + wifi.getQuality());
            }
        }
    }
}

/*
 * Checks and changes the device's Wi-Fi state through the system WifiManager and
 * ConnectivityManager, always obtained from the application context. SSIDs are compared in their
 * quoted form, so a name Cam is matched as "\"Cam\"". Connecting adds an open network
 * configuration and then enables the matching saved entry. removeSsidQuotes turns a quoted SSID
 * back into plain text.
 */
package com.alnorel.android.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.logger.Logger;

import java.util.List;

public class WifiHelper {
    /**
     * Returns true at the first match, and false when no SSIDs are passed. Each element goes
     * through isConnectedToNetwork, so a null or empty one throws unless an earlier one already
     * matched.
     */
    public static boolean isConnectedToAnyNetwork(Context context, String... ssids) {
        for (final String ssid : ssids) {
            if (isConnectedToNetwork(context, ssid)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isConnectedToNetwork(Context context, String ssid) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can't be empty or null");
        }

        final WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        final WifiInfo connectedWifiInfo = wifiManager.getConnectionInfo();

        if (connectedWifiInfo != null) {
            // The supplicant state is mapped to a DetailedState, and OBTAINING_IPADDR counts as
            // connected so a network that is still getting an address already matches.
            final NetworkInfo.DetailedState connectedState = WifiInfo.getDetailedStateOf(
                    connectedWifiInfo.getSupplicantState()
            );

            if (connectedState == NetworkInfo.DetailedState.CONNECTED ||
                    connectedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {

                return TextUtils.equals(String.format("\"%s\"", ssid), connectedWifiInfo.getSSID());
            }
        }

        return false;
    }

    public static boolean connectToNetwork(Context context, String ssid) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can't be empty or null");
        }

        final WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        final WifiConfiguration config = new WifiConfiguration();
        // The network is added as open, with no key management. The result of addNetwork is not
        // read; success depends only on the later search.
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        config.SSID = String.format("\"%s\"", ssid);

        wifiManager.addNetwork(config);

        final List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();

        // getConfiguredNetworks may return null, which gives false. Otherwise the first entry with
        // the same quoted SSID that enableNetwork accepts gives true. Passing true to
        // enableNetwork also disables the other configured networks.
        if (configs != null) {
            for (WifiConfiguration config2 : configs) {
                if (config2.SSID != null && config2.SSID.equals(String.format("\"%s\"", ssid))) {
                    if (wifiManager.enableNetwork(config2.networkId, true)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static void disconnectWifi(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        final WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        final WifiInfo connectedWifiInfo = wifiManager.getConnectionInfo();

        // When there is no connection info nothing is disabled. Otherwise the current connection's
        // network id is disabled.
        if (connectedWifiInfo != null) {
            wifiManager.disableNetwork(connectedWifiInfo.getNetworkId());
        }
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo[] allNetworks = cm.getAllNetworkInfo();

        // Null entries are skipped. The result is true for the first Wi-Fi entry that is connected
        // or connecting.
        for (NetworkInfo ni : allNetworks) {
            if (ni != null) {
                Logger.debug(LogScopes.NETWORK, "WifiHelper", "WifiHelper#isWiFiConnected: " + ni.getTypeName());
            } else {
                continue;
            }
            if (ni.getType() == ConnectivityManager.TYPE_WIFI &&
                    ni.isConnectedOrConnecting()) {

                return true;
            }
        }

        return false;
    }

    /**
     * Returns the WifiManager's connection info as it is, which may be null.
     */
    public static WifiInfo getConnectionInfo2(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        return ((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    public static String removeSsidQuotes(String ssid) {
        // strips doubled and single quotes around the SSID
        if (!TextUtils.isEmpty(ssid)) {
            // Doubled quotes are removed first, then any remaining quote character. replace
            // removes every occurrence, including quotes inside the name, so "\"\"Cam\"\"" becomes
            // Cam. A null or empty value is returned unchanged.
            if (ssid.contains("\"\"")) {
                ssid = ssid.replace("\"\"", "");
            }
            if (ssid.contains("\"")) {
                ssid = ssid.replace("\"", "");
            }
        }

        return ssid;
    }
}

/*
 * Wraps WifiManager and ConnectivityManager to join an open network by SSID, disable the current
 * network, read connection info, and test whether the device is on Wi-Fi or on given SSIDs. The
 * methods compare SSIDs in the double-quoted form used for configured and connected names, and
 * stripSsidQuotes removes those quotes. Each method looks up the system service from the
 * application context on every call.
 */
package com.alnorel.android.common.old;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Class for working with WiFi
 */
public class WifiHelper {

    public static boolean connectOpenNetwork(@NonNull Context context, @NonNull String ssid) {
        WifiManager wifiManager = ((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE));

        WifiConfiguration wc = new WifiConfiguration();
        // KeyMgmt.NONE marks the configuration as open, with no password.
        wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wc.SSID = String.format("\"%s\"", ssid);

        // The id returned by addNetwork is ignored; instead the saved list is searched by quoted
        // SSID, so an older entry with the same name may be the one enabled.
        wifiManager.addNetwork(wc);
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        if (list != null) {
            for (WifiConfiguration i : list) {
                if (i.SSID != null && i.SSID.equals(String.format("\"%s\"", ssid))) {
                    // Passing true asks the system to disable other networks; success here means
                    // the request was accepted, not that the device is connected.
                    if (wifiManager.enableNetwork(i.networkId, true)) {
                        return true;
                    }
                }
            }
        }
        // Also reached when getConfiguredNetworks returns null.
        return false;
    }

    public static void disconnectWifi(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        WifiManager manager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        if (info != null) {
            // Disables the saved configuration of the current network rather than only dropping
            // the link.
            manager.disableNetwork(info.getNetworkId());
        }
    }

    @Nullable
    public static WifiInfo getWifiInfo(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        // May return null, as the annotation allows.
        return ((WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    public static boolean isConnectedToSsid(@NonNull Context context, @NonNull String ssid) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can't be empty or null");
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
            // OBTAINING_IPADDR also counts, so a link that is associated but has no address yet
            // still matches.
            if (state == NetworkInfo.DetailedState.CONNECTED
                    || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                // The name "Home" matches a getSSID() value of "\"Home\""; an unquoted value would
                // not match.
                return TextUtils.equals(String.format("\"%s\"", ssid), wifiInfo.getSSID());
            }
        }
        return false;
    }

    public static boolean isConnectedToAnySsid(@NonNull Context context, String... ssids) {
        // Stops at the first match, and empty varargs give false; a null or empty entry makes
        // isConnectedToSsid throw.
        for (final String ssid : ssids) {
            if (isConnectedToSsid(context, ssid)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiConnected(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        ConnectivityManager mConnectivityManager;

        mConnectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        for (NetworkInfo ni : mConnectivityManager.getAllNetworkInfo()) {
            // isConnectedOrConnecting also accepts a Wi-Fi network that is still connecting.
            if (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI && ni.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }

    public static String stripSsidQuotes(String toStrip) {
        if (!TextUtils.isEmpty(toStrip)) {
            // Doubled quotes are removed first, then every single quote anywhere, so "\"Home\""
            // becomes Home; null or empty input is returned unchanged.
            if (toStrip.contains("\"\"")) {
                toStrip = toStrip.replace("\"\"", "");
            }
            if (toStrip.contains("\"")) {
                toStrip = toStrip.replace("\"", "");
            }
        }
        return toStrip;
    }
}

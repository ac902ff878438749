/*
 * Checks whether the current Wi-Fi connection matches one of several SSIDs, and strips double
 * quotes from strings such as the quoted SSIDs Android reports. Each candidate is checked against
 * a fresh WifiManager query.
 */
package com.alnorel.android.common;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hl.symetec.StringUtils;

public class WifiHelper {

    public static String stripQuotes(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Removing doubled quotes and then single ones leaves no quote at all, so "Home"
            // becomes Home; null or empty input is returned unchanged.
            if (str.contains("\"\"")) {
                str = str.replace("\"\"", "");
            }
            if (str.contains("\"")) {
                str = str.replace("\"", "");
            }
        }
        return str;
    }

    /**
     * Returns true if the device is connected to any of the given SSIDs.
     */
    public static boolean isConnectedToSsid(
            @NonNull Context context,
            String... ssids
    ) {
        // Stops at the first match, and returns false if no SSIDs are given; a null or empty entry
        // reached before a match throws.
        for (String ssid : ssids) {
            if (_isConnectedToSsid(context, ssid)) {
                return true;
            }
        }
        return false;
    }

    private static boolean _isConnectedToSsid(@NonNull Context context, @NonNull String ssid) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("SSID can\'t be empty or null");
        }

        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        boolean res = false;

        if (wifiInfo != null) {
            NetworkInfo.DetailedState networkState = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
            // Counts the link as connected while it is still obtaining an IP address.
            if (networkState ==  NetworkInfo.DetailedState.CONNECTED ||
                    networkState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                String actualWifiSsid = wifiInfo.getSSID();
                // getSSID reports the name inside double quotes, so the expected value is quoted
                // before the exact comparison.
                String expectedWifiSsid = StringUtils.concat("\"", ssid, "\"");
                res = TextUtils.equals(expectedWifiSsid, actualWifiSsid);
            }
        }

        return res;
    }
}

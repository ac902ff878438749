/*
 * Reports the device's active network as an AnalyticsNetworkInfo record. getCurrentNetworkInfo
 * reads the active network from ConnectivityManager, sends Wi-Fi to createWifiInfo, which reads
 * WifiManager, and sends mobile to createMobileInfo, which maps the subtype to a generation
 * number. Any other state, including having no active network, gives the noNetwork record.
 * isConnected is a separate yes/no check on the same active network.
 */
package com.alnorel.android.helpers

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

class ConnectivityInfoProvider(
    private val connectivityManager: ConnectivityManager,
    private val wifiManager: WifiManager
) {

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    fun getCurrentNetworkInfo(): AnalyticsNetworkInfo {
        // A network that is neither connected nor connecting becomes null here, so it falls to the
        // else branch and reports no network.
        val networkInfo = connectivityManager.activeNetworkInfo?.takeIf { it.isConnectedOrConnecting }
        return when (networkInfo?.type) {
            ConnectivityManager.TYPE_WIFI -> createWifiInfo()
            ConnectivityManager.TYPE_MOBILE -> createMobileInfo(networkInfo)
            else -> AnalyticsNetworkInfo.noNetwork()
        }
    }

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        // This check is stricter than getCurrentNetworkInfo: a network that is still connecting
        // counts as not connected, and a missing active network gives false.
        return connectivityManager.activeNetworkInfo?.isConnected ?: false
    }

    @SuppressLint("MissingPermission")
    private fun createWifiInfo(): AnalyticsNetworkInfo {
        // Missing connection info gives the noNetwork record. For Wi-Fi, networkGeneration holds a
        // negative band code rather than a generation, so its values never overlap mobile ones;
        // for example, a 5180 MHz link falls in 2500..5999 and gives -2.0.
        return wifiManager.connectionInfo?.let {
            AnalyticsNetworkInfo(
                type = "wifi",
                networkGeneration = when (it.frequency) {
                    in (2400..2499) -> -1.0 // 2.4 GHz band
                    in (2500..5999) -> -2.0 // 5 GHz band
                    in (6000..7125) -> -3.0 // 6 GHz band
                    else -> -4.0            // unknown band
                },
                rssi = it.rssi
            )
        } ?: AnalyticsNetworkInfo.noNetwork()
    }

    // Maps the mobile network subtype to its generation
    @Suppress("DEPRECATION")
    private fun createMobileInfo(networkInfo: NetworkInfo): AnalyticsNetworkInfo {
        // The type is the subtype name in lower case, so LTE becomes lte. rssi is always null for
        // mobile, and any subtype not listed maps to a null generation.
        return AnalyticsNetworkInfo(
            type = networkInfo.subtypeName.lowercase(),
            networkGeneration = when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT -> 2.0
                TelephonyManager.NETWORK_TYPE_CDMA -> 2.0
                TelephonyManager.NETWORK_TYPE_EDGE -> 2.5
                TelephonyManager.NETWORK_TYPE_EHRPD -> 3.5
                TelephonyManager.NETWORK_TYPE_HSPA -> 3.0
                TelephonyManager.NETWORK_TYPE_GPRS -> 2.0
                TelephonyManager.NETWORK_TYPE_HSDPA -> 3.5
                TelephonyManager.NETWORK_TYPE_HSPAP -> 4.0
                TelephonyManager.NETWORK_TYPE_HSUPA -> 3.0
                TelephonyManager.NETWORK_TYPE_LTE -> 4.0
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B -> 3.0
                TelephonyManager.NETWORK_TYPE_UMTS -> 3.0
                TelephonyManager.NETWORK_TYPE_IDEN -> 2.0
                TelephonyManager.NETWORK_TYPE_GSM -> 2.0
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 3.0
                20 -> 5.0  // TelephonyManager.NETWORK_TYPE_NR
                else -> null
            },
            rssi = null
        )
    }

    data class AnalyticsNetworkInfo(
        val type: String,
        val networkGeneration: Double?,
        val rssi: Int?
    ) {
        companion object {
            fun noNetwork() = AnalyticsNetworkInfo(
                type = "none",
                networkGeneration = null,
                rssi = null
            )
        }
    }
}

/*
 * Value holder for one scanned Wi-Fi network: raw MAC bytes, the MAC as text, signal strength and
 * SSID. Equality and hashing compare the byte array by content, so two items built from separate
 * arrays with the same bytes are equal and hash alike, which default array equality would not
 * give.
 */
package com.symetec

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(0)
class WifiZoneItem(
    val macAddressData: ByteArray,
    val macAddress: String,
    val rssi: Int,
    val ssid: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WifiZoneItem) return false

        if (!macAddressData.contentEquals(other.macAddressData)) return false
        if (macAddress != other.macAddress) return false
        if (rssi != other.rssi) return false
        if (ssid != other.ssid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = macAddressData.contentHashCode()
        result = 31 * result + macAddress.hashCode()
        result = 31 * result + rssi.hashCode()
        result = 31 * result + ssid.hashCode()
        return result
    }

    override fun toString(): String {
        return "WifiNetworkResponse(macAddressData=${macAddressData.contentToString()}, macAddress=$macAddress, rssi=$rssi, ssid=$ssid)"
    }


}

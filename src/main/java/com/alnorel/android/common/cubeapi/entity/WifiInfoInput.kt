/*
 * Parcelable Wi-Fi credentials input: an SSID, an optional security type and password, and a flag
 * for whether the credentials are already escaped. The nested enum maps each security type to a
 * lowercase string.
 */
package com.alnorel.android.common.cubeapi.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WifiInfoInput @JvmOverloads constructor(
        val ssid: String,
        val security: WifiSecurity?,
        val password: String?,
        val areCredentialsEscaped: Boolean = false
) : Parcelable {

    /**
     * A non-null password prints as "****" and a null one as null, so the password text stays out
     * of the string.
     */
    override fun toString(): String =
        "WifiInfoInput(ssid=$ssid, security=$security, password=${if (password == null) null else "****"}, " +
            "areCredentialsEscaped=$areCredentialsEscaped)"

    enum class WifiSecurity(val value: String) {
        NONE("none"),
        WEP("wep"),
        WPA("wpa"),
        WPA2("wpa2"),
        WPA_EAP("wpa-eap"),
        IEEE8021X("ieee8021x");

        companion object {

            // Unknown values fall back to WPA
            @JvmStatic
            fun parse(security: String): WifiSecurity {
                // The input is lowercased before comparing, so "WPA2" gives WPA2, while an unknown
                // string such as "wpa3" gives WPA.
                return values().firstOrNull { entry ->
                    entry.value == security.lowercase()
                } ?: WPA
            }
        }
    }
}

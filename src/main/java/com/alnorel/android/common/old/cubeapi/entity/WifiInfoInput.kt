/*
 * Parcelable Wi-Fi credentials for a network. Its toString masks any non-null password as
 * asterisks, and its enum lists the security types, each keyed by a lowercase string value.
 */
package com.alnorel.android.common.old.cubeapi.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WifiInfoInput @JvmOverloads constructor(
    val ssid: String,
    val security: WifiSecurity?,
    val password: String?,
    val areCredentialsEscaped: Boolean = false
) : Parcelable {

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
                // Lowercasing makes the match case-insensitive, so "WPA2" finds WPA2 through its
                // "wpa2" value.
                val securityType = security.lowercase()
                for (value in values()) {
                    if (value.value == securityType) return value
                }
                return WPA
            }
        }
    }

}

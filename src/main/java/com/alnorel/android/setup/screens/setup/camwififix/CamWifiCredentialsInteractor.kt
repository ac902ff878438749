/*
 * Prepares Wi-Fi credentials for a chosen camera type. For CAM_V2, escapeWifiInfo rewrites the
 * SSID and password through the specialCharEscapes table, and CAM input passes through unchanged.
 * containsSpecialCharacters reports whether either field holds a key of that table.
 */
package com.alnorel.android.setup.screens.setup.camwififix

import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput

class CamWifiCredentialsInteractor {

    // CAM_V2 gets special characters in its credentials as \\xNN escapes
    fun escapeWifiInfo(camType: CamType, wifiInfo: WifiInfoInput) = when (camType) {
        CamType.CAM -> wifiInfo
        CamType.CAM_V2 -> {
            val escapedSsid = escapeSpecialCharacters(wifiInfo.ssid)
            val escapedPassword = wifiInfo.password?.let { escapeSpecialCharacters(it) }

            // If escaping changed nothing, the same object is returned, so areCredentialsEscaped
            // is set only when a character was replaced. A null password stays null and counts as
            // equal.
            if (wifiInfo.ssid == escapedSsid && wifiInfo.password == escapedPassword) {
                wifiInfo
            } else {
                wifiInfo.copy(
                    ssid = escapedSsid,
                    password = escapedPassword,
                    areCredentialsEscaped = true
                )
            }
        }
    }

    /**
     * Checks the SSID first, then the password if one is present, and returns on the first match.
     * The camera type is not considered here.
     */
    fun containsSpecialCharacters(wifiInfo: WifiInfoInput): Boolean {
        val ssid = wifiInfo.ssid
        for (char in ssid) {
            if (specialCharEscapes.keys.contains(char)) {
                return true
            }
        }

        wifiInfo.password?.let { password ->
            for (char in password) {
                if (specialCharEscapes.keys.contains(char)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Each character becomes its table string or stays as it is, and the pieces are joined, so "a
     * b" becomes a, then the space's table entry, then b.
     */
    private fun escapeSpecialCharacters(raw: String) = raw.map { rawChar ->
        if (specialCharEscapes.containsKey(rawChar)) specialCharEscapes.getValue(rawChar) else rawChar
    }.joinToString("")

    enum class CamType {
        CAM,
        CAM_V2,
    }
}

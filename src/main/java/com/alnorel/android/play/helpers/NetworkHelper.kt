/*
 * Tells whether a string resolves to an IPv6 address, and logs and returns false when resolution
 * fails.
 */
package com.alnorel.android.play.helpers

import com.symetec.PlottLogger

import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

object NetworkHelper {
    @JvmStatic
    fun isIpv6Address(address: String) = when {
        // Blank input short-circuits to false before any lookup is attempted.
        address.isBlank() -> false
        else -> try {
            InetAddress.getByName(address) is Inet6Address
        } catch (e: UnknownHostException) {
            PlottLogger.errorLazy("NetworkHelper", e) { "Unknown host!" }
            false
        }
    }
}

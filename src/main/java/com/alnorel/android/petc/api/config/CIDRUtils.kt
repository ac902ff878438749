package com.alnorel.android.petc.api.config

import java.net.InetAddress

/**
 * A CIDR range such as "2a02:1234::/32" or "192.168.0.0/16". A range without a prefix length
 * holds only its own address. A malformed range throws on construction.
 */
class CIDRUtils(cidr: String) {

    private val network: ByteArray
    private val prefixLength: Int

    init {
        val parts = cidr.trim().split("/")
        require(parts.size in 1..2 && parts[0].isNotBlank()) { "Not a CIDR range: $cidr" }
        network = InetAddress.getByName(parts[0].trim()).address
        prefixLength = if (parts.size == 2) parts[1].trim().toInt() else network.size * 8
        require(prefixLength in 0..network.size * 8) { "Invalid prefix length in $cidr" }
    }

    /**
     * True when ipAddress lies in this range. An address of the other family (IPv4 against an IPv6
     * range, or the reverse) is never in range; a null or malformed address throws.
     */
    fun isInRange(ipAddress: String?): Boolean {
        val address = InetAddress.getByName(requireNotNull(ipAddress) { "No address" }.trim()).address
        if (address.size != network.size) return false
        val fullBytes = prefixLength / 8
        for (i in 0 until fullBytes) {
            if (address[i] != network[i]) return false
        }
        val remainingBits = prefixLength % 8
        if (remainingBits == 0) return true
        val mask = (0xFF shl (8 - remainingBits)) and 0xFF
        return (address[fullBytes].toInt() and mask) == (network[fullBytes].toInt() and mask)
    }
}

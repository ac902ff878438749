/*
 * Value holder whose generated equals and hashCode use the macAddressData array reference.
 */
package com.symetec

data class RemoveZoneParameters(
    val deviceId: String,
    val index: Int,
    val id: Long,
    val macAddressData: ByteArray
)

/*
 * Holds one binding record (a timestamp, active and bound flags, a version, a SIM id and an IMEI)
 * and compares records by value.
 */
package com.symetec

class BindResult constructor(
    private val timestamp: Long,
    private val active: Boolean,
    private val bound: Boolean,
    val version: Int,
    val simId: String,
    val imei: String
) {
    /**
     * This is the only read access to the private bound flag; timestamp and active have no getter.
     */
    val isBound: Boolean
        get() = this.bound

    /**
     * Two records are equal only when all six fields match, so keep this in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindResult) return false

        if (timestamp != other.timestamp) return false
        if (active != other.active) return false
        if (bound != other.bound) return false
        if (version != other.version) return false
        if (simId != other.simId) return false
        if (imei != other.imei) return false

        return true
    }

    /**
     * Combines the same six fields in the same order with a multiplier of 31, so equal records
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + bound.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + simId.hashCode()
        result = 31 * result + imei.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfoResponse(time=$timestamp, isActive=$active, isBound=$bound, version=$version, simId=$simId, imei=$imei)"
    }
}

/*
 * Describes a fence by an optional id and address, a name, a centre LatLng, a radius, and whether
 * it is a safe zone or a no-go zone. Equality and hashing cover every field, so two fences with
 * the same content and no id compare equal.
 */
package com.symetec

import com.google.android.gms.maps.model.LatLng

class VirtualFence(
    private val fenceId: Long?,
    private val name: String,
    private val address: String?,
    private val location: LatLng,
    private val type: FenceType,
    private val radius: Double
) {
    enum class FenceType {
        SAFE_ZONE,
        NO_GO_ZONE
    }

    fun getAddress(): String? {
        return address
    }

    fun getFenceId(): Long? {
        return fenceId
    }

    fun getLocation(): LatLng {
        return location
    }

    fun getName(): String {
        return name
    }

    fun getRadius(): Double {
        return radius
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VirtualFence) return false
        if (fenceId != other.fenceId) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (location != other.location) return false
        if (type != other.type) return false
        // Radius uses Double.compareTo, so NaN equals NaN and 0.0 differs from -0.0, matching the
        // Double hashCode used below.
        if (radius.compareTo(other.radius) != 0) return false

        return true
    }

    fun getType(): FenceType {
        return type
    }

    /**
     * Combines fields in the same order as equals with multiplier 31, using 0 for a null id or
     * address.
     */
    override fun hashCode(): Int {
        var result = fenceId?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + location.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + radius.hashCode()
        return result
    }

    override fun toString(): String {
        return "VirtualFence(id=$fenceId, name=$name, address=$address, location=$location, type=$type, radius=$radius)"
    }
}

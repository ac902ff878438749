/*
 * Holds one virtual fence's settings (optional id, name, optional address, center, zone type and
 * radius) and lets Android pass it between components as a Parcelable. writeToParcel and
 * ParcelCreator.createFromParcel use one fixed field order: id flag, then id, name, address,
 * location, type name and radius. A change to one side must be made on the other as well. Equality
 * and hashing cover all six fields.
 */
package com.alnorel.tracker.settings.fence.management

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

class VirtualFenceConfig(
    val id: Long?,
    val name: String,
    val address: String?,
    val location: LatLng,
    val type: ZoneType,
    val radius: Double
) : Parcelable {
    enum class ZoneType {
        SAFE_ZONE, NO_GO_ZONE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VirtualFenceConfig) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (location != other.location) return false
        if (type != other.type) return false
        // compareTo is used instead of == because it treats NaN as equal to NaN and tells 0.0 from
        // -0.0. This agrees with radius.hashCode() below.
        if (radius.compareTo(other.radius) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + location.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + radius.hashCode()
        return result
    }

    override fun toString(): String {
        return "VirtualFenceConfig(id=$id, name=$name, address=$address, location=$location, type=$type, radius=$radius)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id cannot be written as a long, so a flag goes first: 1 followed by the id, or 0
        // alone. createFromParcel reads the flag to decide whether a long follows.
        if (id != null) {
            dest.writeInt(1)
            dest.writeLong(id)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(name)
        dest.writeString(address)
        dest.writeParcelable(location, flags)
        // The zone type is stored by constant name and restored with valueOf. Renaming a constant
        // makes previously written parcels throw IllegalArgumentException when read.
        dest.writeString(type.name)
        dest.writeDouble(radius)
    }

    class ParcelCreator : Parcelable.Creator<VirtualFenceConfig> {
        override fun createFromParcel(parcel: Parcel): VirtualFenceConfig {
            return VirtualFenceConfig(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable<LatLng?>(VirtualFenceConfig::class.java.classLoader)!!,
                ZoneType.valueOf(parcel.readString()!!),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<VirtualFenceConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualFenceConfig> = ParcelCreator()
    }
}

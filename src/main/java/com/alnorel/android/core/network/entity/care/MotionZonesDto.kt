/*
 * Wraps the list of motion zones from JSON and parcels it as a count followed by each zone's own
 * fields, reusing MotionZoneDto's write and read so both sides stay in step.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MotionZonesDto(
        @SerializedName("zones")
        val zones: List<MotionZoneDto>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(zones.size)
        for (zone in zones) {
            zone.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<MotionZonesDto> {
        override fun createFromParcel(parcel: Parcel): MotionZonesDto {
            val zonesSize = parcel.readInt()
            val zones = List(zonesSize) {
                // Each call consumes exactly one zone's fields from the shared parcel position, so
                // the zones come back in the order they were written.
                MotionZoneDto.CREATOR.createFromParcel(parcel)
            }
            return MotionZonesDto(zones)
        }

        override fun newArray(size: Int): Array<MotionZonesDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotionZonesDto> = Creator()
    }
}

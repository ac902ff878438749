/*
 * Holds one motion zone (enabled flag, name, vertex lists) deserialized by Gson and flattens it
 * into a Parcel as a sequence of length-prefixed values that the nested Creator reads back in
 * exactly the same order.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MotionZoneDto(
        @SerializedName("enabled")
        val isEnabled: Boolean,
        @SerializedName("zone_name")
        val zoneName: String,
        @SerializedName("vertices")
        val vertices: List<List<Float>>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(zoneName)
        // Each list is prefixed by its size so the reader knows how many entries follow; for
        // example, two vertices of two floats each write 2, 2, x, y, 2, x, y.
        dest.writeInt(vertices.size)
        for (rule in vertices) {
            dest.writeInt(rule.size)
            for (rulePart in rule) {
                dest.writeFloat(rulePart)
            }
        }
    }

    class Creator : Parcelable.Creator<MotionZoneDto> {
        override fun createFromParcel(parcel: Parcel): MotionZoneDto {
            val isDetectionEnabled = parcel.readInt() != 0
            // A null string becomes an empty name, because zoneName is not nullable.
            val zoneName = parcel.readString() ?: ""
            val rulesSize = parcel.readInt()
            val vertices = List<List<Float>>(rulesSize) {
                val rulePartsSize = parcel.readInt()
                List<Float>(rulePartsSize) {
                    parcel.readFloat()
                }
            }
            return MotionZoneDto(
                    isDetectionEnabled,
                    zoneName,
                    vertices
            )
        }

        override fun newArray(size: Int): Array<MotionZoneDto?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotionZoneDto> = Creator()
    }
}

/*
 * Pairs an optional trigger type with an enabled flag and makes the pair Parcelable by hand.
 * writeToParcel writes a presence marker, then the enum constant's name if there is one, then the
 * flag as 1 or 0. The Creator reads these back in exactly that order and rebuilds the type with
 * valueOf.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Trigger(
    @SerializedName("type")
    val type: CareTriggerType?,

    @SerializedName("enabled")
    val isEnabled: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<Trigger> {
        override fun createFromParcel(parcel: Parcel): Trigger {
            // A leading 0 marks a missing type
            return Trigger(
                if (parcel.readInt() == 0) null else CareTriggerType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Trigger?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trigger> = Creator()
    }
}

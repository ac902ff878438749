/*
 * Pairs an optional care push type with an enabled flag from JSON and parcels them as a presence
 * flag, the enum constant's name, and the enabled int.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PushItem(
        @SerializedName("type")
        val type: CarePushType?,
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
            // Stored by constant name and rebuilt with valueOf, so the name must match a constant
            // of CarePushType when it is read.
            dest.writeString(type.name)
        }
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    class Creator : Parcelable.Creator<PushItem> {
        override fun createFromParcel(parcel: Parcel): PushItem {
            // Reads in write order: the flag, then the name only if the flag is nonzero, then the
            // enabled int.
            return PushItem(
                    type = if (parcel.readInt() == 0) null else CarePushType.valueOf(parcel.readString()),
                    isEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(len: Int): Array<PushItem?> {
            return arrayOfNulls(len)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushItem> = Creator()
    }
}

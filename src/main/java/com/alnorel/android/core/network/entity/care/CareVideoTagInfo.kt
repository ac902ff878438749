/*
 * Wraps one optional video tag so Gson can read it and Android components can pass it around as a
 * Parcelable. writeToParcel and Creator share a fixed layout: a presence flag followed by the
 * constant's name.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CareVideoTagInfo(
        @SerializedName("type")   val type: CareVideoTag?

): Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
                // Flag 0 means there is no tag, while HUMAN is written as 1 followed by "HUMAN".
                if (type == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeString(type.name)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<CareVideoTagInfo> {
                override fun createFromParcel(parcel: Parcel): CareVideoTagInfo {
                        return CareVideoTagInfo(
                                type = if (parcel.readInt() == 0) null else CareVideoTag.valueOf(parcel.readString()!!)
                        )
                }

                override fun newArray(size: Int): Array<CareVideoTagInfo?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {

                @JvmField val CREATOR: Parcelable.Creator<CareVideoTagInfo> = Creator()
        }

}

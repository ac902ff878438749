/*
 * Holds the care feature's notification settings as parsed from JSON by Gson and carries them
 * between Android components as a Parcelable. writeToParcel and CREATOR share one layout: an int
 * flag (0 for null, 1 for present) comes before each nullable field, in a fixed order. Any
 * reordering or new field has to change both sides together.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CareNotifications(
        @SerializedName("enabled") val isEnabled: Boolean? = null,
        @SerializedName("silent") val isSilent: Boolean? = null,
        @SerializedName("push") val pushes: List<PushItem>? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Returns the first entry whose type matches, so a later duplicate of that type is never
     * returned; a null list or no match gives null.
     */
    fun getPush(type: CarePushType): PushItem? = pushes?.firstOrNull { it.type == type }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A present Boolean takes two ints: false writes 1 then 0, while null writes only 0.
        if (isEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEnabled) 1 else 0)
        }
        if (isSilent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSilent) 1 else 0)
        }
        if (pushes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the items so that CREATOR knows how many PushItem records to
            // read back.
            dest.writeInt(pushes.size)
            pushes.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CareNotifications> = object : Parcelable.Creator<CareNotifications> {
            override fun createFromParcel(parcel: Parcel): CareNotifications {
                return CareNotifications(
                        isEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        isSilent = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        pushes = if (parcel.readInt() == 0) null else {
                            val pushesSize = parcel.readInt()
                            val pushesTmp = ArrayList<PushItem>(pushesSize)
                            (0 until pushesSize).forEach {
                                pushesTmp.add(PushItem.CREATOR.createFromParcel(parcel))
                            }
                            pushesTmp
                        }
                )
            }

            override fun newArray(size: Int): Array<CareNotifications?> {
                return arrayOfNulls(size)
            }
        }
    }
}

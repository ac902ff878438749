/*
 * Holds a device's firmware update state. Gson fills it from the JSON keys state and
 * waiting_for_force_update, and it travels between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle fields in the same order: first the enum
 * name string, then the nullable flag encoding.
 */
package com.alnorel.android.core.network.entity.cube

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirmwareUpdate(
       @SerializedName("state")
       val state: FirmwareUpdateStatus,

       @SerializedName("waiting_for_force_update")
       val isWaitingForForceUpdate: Boolean?
) : Parcelable {

    enum class FirmwareUpdateStatus {
        @SerializedName("upToDate")
        UP_TO_DATE,

        @SerializedName("hasNewFwUpdate")
        HAS_NEW_FW_UPDATE,

        @SerializedName("downloading")
        DOWNLOADING,

        @SerializedName("updating")
        UPDATING
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant is stored by name, and valueOf restores it, so both sides must share the
        // same enum constants.
        dest.writeString(state.name)
        // A null flag is written as a single 0; otherwise a 1 marker precedes the value.
        dest.writeInt(if (isWaitingForForceUpdate == null) 0 else {
            // This runs while the outer argument is being evaluated, so the marker is written
            // first: true writes 1,1 and false writes 1,0.
            dest.writeInt(1)
            if (isWaitingForForceUpdate) 1 else 0
        })
    }

    class Creator : Parcelable.Creator<FirmwareUpdate> {
        override fun createFromParcel(parcel: Parcel) = FirmwareUpdate(
                state = FirmwareUpdateStatus.valueOf(parcel.readString()!!),
                isWaitingForForceUpdate = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FirmwareUpdate>(size)
    }
}

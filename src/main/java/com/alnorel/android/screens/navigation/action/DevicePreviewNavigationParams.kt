/*
 * Carries an optional cube id and an optional action to the device preview screen through a
 * Parcel. writeToParcel and createFromParcel must keep the same field order: the presence flag,
 * then the id when present, then the action.
 */
package com.alnorel.android.screens.navigation.action

import android.os.Parcel
import android.os.Parcelable

data class DevicePreviewNavigationParams(
    val newCubeId: Long?,
    val action: DevicePreviewNavigationAction?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag: 0 for a missing cube id, 1 followed by the id otherwise
        if (newCubeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(newCubeId)
        }
        parcel.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<DevicePreviewNavigationParams> {
        override fun createFromParcel(parcel: Parcel): DevicePreviewNavigationParams {
            // Arguments are evaluated in order, so the flag and id are consumed before the action.
            // This class's class loader is used to find the action's creator.
            return DevicePreviewNavigationParams(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable(
                    DevicePreviewNavigationParams::class.java.classLoader
                )
            )
        }

        override fun newArray(size: Int): Array<DevicePreviewNavigationParams?> {
            return arrayOfNulls(size)
        }
    }
}

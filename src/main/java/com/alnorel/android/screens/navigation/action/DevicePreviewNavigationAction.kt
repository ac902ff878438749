/*
 * Declares the parcelable navigation actions for the device preview screen. The timeline variant
 * is written by hand as its enum constant name, while the two dialog actions carry no data and use
 * Parcelize.
 */
package com.alnorel.android.screens.navigation.action

import android.os.Parcel
import android.os.Parcelable
import com.alnorel.android.screens.preview.timeline.TimelineItemType
import kotlinx.parcelize.Parcelize

sealed interface DevicePreviewNavigationAction : Parcelable {

    data class DevicePreview(
        val timelineItemType: TimelineItemType
    ) : DevicePreviewNavigationAction {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(timelineItemType.name)
        }

        companion object CREATOR : Parcelable.Creator<DevicePreview> {
            override fun createFromParcel(parcel: Parcel): DevicePreview {
                // Reads back the name written in writeToParcel. valueOf throws if no constant has
                // that name, and a null string fails the !! check.
                return DevicePreview(TimelineItemType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<DevicePreview?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Parcelize
    data object OpenCareDialog : DevicePreviewNavigationAction

    @Parcelize
    data object OpenTreatReorderingDialog : DevicePreviewNavigationAction
}

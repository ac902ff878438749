/*
 * Declares the parcelable navigation actions for the fountain screen. Its one variant stores the
 * maintenance item type by its enum constant name and rebuilds it with valueOf.
 */
package com.alnorel.android.screens.navigation.action

import android.os.Parcel
import android.os.Parcelable
import com.symetec.MaintenanceItemType as FountainMaintenanceResult

sealed interface FountainNavigationAction : Parcelable {

    data class OpenFountainMaintenanceGuide(
        val maintenanceItemType: FountainMaintenanceResult
    ) : FountainNavigationAction {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(maintenanceItemType.name)
        }

        companion object CREATOR : Parcelable.Creator<OpenFountainMaintenanceGuide> {
            override fun createFromParcel(parcel: Parcel): OpenFountainMaintenanceGuide {
                // A name that matches no constant makes valueOf throw, and a null string fails the
                // !! check, so both sides must use the same enum.
                return OpenFountainMaintenanceGuide(FountainMaintenanceResult.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<OpenFountainMaintenanceGuide?> {
                return arrayOfNulls(size)
            }
        }
    }
}

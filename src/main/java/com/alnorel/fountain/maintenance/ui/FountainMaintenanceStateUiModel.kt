/*
 * Carries one maintenance item's type, days in use and percentage status between Android
 * components as a Parcel. The writer and the creator must handle the same three fields in the same
 * order.
 */
package com.alnorel.fountain.maintenance.ui

import android.os.Parcel
import android.os.Parcelable
import com.symetec.MaintenanceItemType

data class FountainMaintenanceStateUiModel(
    val itemType: MaintenanceItemType,
    val daysInUse: Long,
    val statusInPercentage: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by its name so that the reader can rebuild it with valueOf.
        parcel.writeString(itemType.name)
        parcel.writeLong(daysInUse)
        parcel.writeInt(statusInPercentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FountainMaintenanceStateUiModel> =
            object : Parcelable.Creator<FountainMaintenanceStateUiModel> {
                // Fields are read in the order they were written: name, then the long, then the
                // int. valueOf throws if the name matches no constant.
                override fun createFromParcel(parcel: Parcel): FountainMaintenanceStateUiModel =
                    FountainMaintenanceStateUiModel(
                        MaintenanceItemType.valueOf(parcel.readString()!!),
                        parcel.readLong(),
                        parcel.readInt()
                    )

                override fun newArray(size: Int): Array<FountainMaintenanceStateUiModel?> =
                    arrayOfNulls(size)
            }
    }
}

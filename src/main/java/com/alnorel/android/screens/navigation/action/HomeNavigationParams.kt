/*
 * Carries a required cube id and an optional home action through a Parcel, writing the id first
 * and the action second.
 */
package com.alnorel.android.screens.navigation.action

import android.os.Parcel
import android.os.Parcelable

data class HomeNavigationParams(
    val newCubeId: Long,
    val action: NavigationAction.Home?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(newCubeId)
        parcel.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<HomeNavigationParams> {
        override fun createFromParcel(parcel: Parcel): HomeNavigationParams {
            // Reads in the same order as writeToParcel. A null action reads back as null, and this
            // class's class loader locates the action's creator.
            return HomeNavigationParams(
                parcel.readLong(),
                parcel.readParcelable(HomeNavigationParams::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<HomeNavigationParams?> {
            return arrayOfNulls(size)
        }
    }
}

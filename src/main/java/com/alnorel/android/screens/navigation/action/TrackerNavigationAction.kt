/*
 * Declares the tracker-screen navigation requests as Parcelable values, carried inside
 * NavigationAction.Home.Tracker. Its one variant is a fieldless singleton that writes a single
 * int; its CREATOR reads and discards that int and returns the same object.
 */
package com.alnorel.android.screens.navigation.action

import android.os.Parcel
import android.os.Parcelable

sealed interface TrackerNavigationAction : Parcelable {
    object OpenTrackerDashboard : TrackerNavigationAction {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        /**
         * Equality by type and a constant hash keep any instance equal to the singleton.
         */
        override fun equals(other: Any?) = other is OpenTrackerDashboard
        override fun hashCode() = -1983211395
        override fun toString() = this::class.java.simpleName
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenTrackerDashboard> {
            override fun createFromParcel(parcel: Parcel): OpenTrackerDashboard {
                parcel.readInt()
                return OpenTrackerDashboard
            }
            override fun newArray(size: Int): Array<OpenTrackerDashboard?> = arrayOfNulls(size)
        }
    }
}

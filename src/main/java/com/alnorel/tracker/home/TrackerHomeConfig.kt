/*
 * Holds the launch settings for the tracker home screen and writes them to a Parcel by hand. The
 * creator reads the fields back in the same order they were written, so any new field must be
 * added at the same position in both methods.
 */
package com.alnorel.tracker.home

import android.os.Parcel
import android.os.Parcelable
import com.symetec.TrackerOnboardingActionType

data class TrackerHomeConfig(
    val alnorelId: Long,
    val ignoreForceFirmwareUpdate: Boolean,
    val trackerOnboardingActionType: TrackerOnboardingActionType?
) : Parcelable {

    companion object {
        /**
         * Exposing CREATOR as a static field lets Android's Parcelable reflection find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerHomeConfig> = TrackerHomeConfigCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(alnorelId)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (ignoreForceFirmwareUpdate) 1 else 0)
        // A presence flag precedes the optional action type
        if (trackerOnboardingActionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(trackerOnboardingActionType.name)
        }
    }

    override fun describeContents(): Int = 0

    class TrackerHomeConfigCreator : Parcelable.Creator<TrackerHomeConfig> {
        /**
         * Reads follow the write order: the id, then the flag, then the presence int and the
         * optional name.
         */
        override fun createFromParcel(parcel: Parcel): TrackerHomeConfig {
            return TrackerHomeConfig(
                parcel.readLong(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Throws if the name is null or names no enum constant.
                    TrackerOnboardingActionType.valueOf(parcel.readString()!!)
                }
            )
        }

        override fun newArray(size: Int): Array<TrackerHomeConfig?> {
            return arrayOfNulls(size)
        }
    }
}

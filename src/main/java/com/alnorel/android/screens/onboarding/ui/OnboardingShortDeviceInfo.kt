/*
 * Carries a short description of a device across Android parcels: its id, its owner's id, whether
 * the user owns it, and a name. A round trip stays correct only while writeToParcel and
 * Creator.createFromParcel use the same field sequence.
 */
package com.alnorel.android.screens.onboarding.ui

import android.os.Parcel
import android.os.Parcelable

data class OnboardingShortDeviceInfo(
    val isCubeOwner: Boolean,
    val name: String,
    val cubeId: Long,
    val ownerUserId: Long,
) : Parcelable {

    /**
     * Returns zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    // Hash and text follow the parcel order: cubeId, ownerUserId, isCubeOwner, name
    override fun hashCode(): Int {
        var result = cubeId.hashCode()
        result = result * 31 + ownerUserId.hashCode()
        result = result * 31 + isCubeOwner.hashCode()
        return result * 31 + name.hashCode()
    }

    override fun toString(): String =
        "OnboardingShortDeviceInfo(cubeId=$cubeId, ownerUserId=$ownerUserId, isCubeOwner=$isCubeOwner, name=$name)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(cubeId)
        out.writeLong(ownerUserId)
        // The Boolean travels as 1 or 0, and reading treats any nonzero value as true.
        out.writeInt(if (isCubeOwner) 1 else 0)
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<OnboardingShortDeviceInfo> {
        /**
         * Reads the fields in write order, and readString()!! throws if the name slot holds null.
         */
        override fun createFromParcel(parcel: Parcel) = OnboardingShortDeviceInfo(
            cubeId = parcel.readLong(),
            ownerUserId = parcel.readLong(),
            isCubeOwner = parcel.readInt() != 0,
            name = parcel.readString()!!,
        )
        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<OnboardingShortDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingShortDeviceInfo> = Creator()
    }
}

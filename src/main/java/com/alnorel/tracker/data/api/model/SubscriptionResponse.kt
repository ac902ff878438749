/*
 * Holds the subscription data parsed from JSON by Gson and makes it Parcelable. The outer object
 * and its nested Features write into one parcel in a fixed order, with Booleans as 1 or 0 and each
 * nullable Int as a presence flag followed by the value only when present; the Parcel constructors
 * must read the same sequence, or every later field shifts.
 */
package com.alnorel.tracker.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("status") val status: Int,
    @SerializedName("name") val name: String,
    @SerializedName("features") val features: Features,
    @SerializedName("upgradable") val isUpgradable: Boolean,
    @SerializedName("efStatus") val efStatus: Int?,
) : Parcelable {

    data class Features(
        @SerializedName("historyDepthDays") val historyDepthDays: Int?,
        @SerializedName("sharingEnabled") val isDeviceSharingEnabled: Boolean,
        @SerializedName("vetChatEnabled") val isVetChatEnabled: Boolean,
        @SerializedName("worldwideCoverage") val hasWorldwideCoverage: Boolean,
        @SerializedName("premiumService") val isPremiumServiceEnabled: Boolean,
    ) : Parcelable {

        /**
         * The first Int is the presence flag: 0 gives null and reads nothing more for that field,
         * while 1 followed by 30 gives a depth of 30.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // A presence flag precedes the nullable value.
                if (historyDepthDays == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(historyDepthDays)
                }
                writeInt(if (isDeviceSharingEnabled) 1 else 0)
                writeInt(if (isVetChatEnabled) 1 else 0)
                writeInt(if (hasWorldwideCoverage) 1 else 0)
                writeInt(if (isPremiumServiceEnabled) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<Features> {
            override fun createFromParcel(parcel: Parcel): Features = Features(parcel)

            override fun newArray(size: Int): Array<Features?> = arrayOfNulls(size)
        }
    }

    /**
     * Order: id, status, name, the five or six Features ints, upgradable, then the efStatus flag
     * and its optional value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        Features(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeInt(status)
            writeString(name)
            // Features writes inline with no marker, so its constructor picks up right after name.
            features.writeToParcel(parcel, flags)
            writeInt(if (isUpgradable) 1 else 0)
            // A presence flag precedes the nullable value.
            if (efStatus == null) writeInt(0) else {
                writeInt(1)
                writeInt(efStatus)
            }
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<SubscriptionResponse> {
        override fun createFromParcel(parcel: Parcel): SubscriptionResponse =
            SubscriptionResponse(parcel)

        override fun newArray(size: Int): Array<SubscriptionResponse?> = arrayOfNulls(size)
    }
}

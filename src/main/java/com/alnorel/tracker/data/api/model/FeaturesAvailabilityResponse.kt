/*
 * Holds the feature-availability flags parsed from JSON by Gson and makes them Parcelable, writing
 * each Boolean as an Int of 1 or 0 and reading any non-zero Int back as true. The nested Settings
 * writes its fields into the same parcel right after the outer flags, so reading must follow the
 * same order.
 */
package com.alnorel.tracker.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeaturesAvailabilityResponse(
    @SerializedName("activity") val activity: Boolean,
    @SerializedName("history") val history: Boolean,
    @SerializedName("notifications") val notifications: Boolean,
    @SerializedName("trackerSettings") val settings: Settings,
) : Parcelable {

    data class Settings(
        @SerializedName("enabled") val enabled: Boolean,
        @SerializedName("subscription") val subscription: Boolean,
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (enabled) 1 else 0)
            parcel.writeInt(if (subscription) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel): Settings = Settings(parcel)

            override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in write order: activity, history, notifications, then the two Settings flags, which
     * Settings(parcel) reads from the current parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        Settings(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (activity) 1 else 0)
        parcel.writeInt(if (history) 1 else 0)
        parcel.writeInt(if (notifications) 1 else 0)
        // Settings writes inline with no marker or null flag, which fits its non-null type.
        settings.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<FeaturesAvailabilityResponse> {
        override fun createFromParcel(parcel: Parcel): FeaturesAvailabilityResponse =
            FeaturesAvailabilityResponse(parcel)

        override fun newArray(size: Int): Array<FeaturesAvailabilityResponse?> = arrayOfNulls(size)
    }
}

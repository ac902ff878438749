/*
 * Holds the history thresholds parsed from JSON by Gson and makes them Parcelable by writing them
 * as Int, Float, Int in field order.
 */
package com.alnorel.tracker.data.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HistoryConfigResponse(
    @SerializedName("timeThreshold") val timeThreshold: Int,
    @SerializedName("speedThreshold") val speedThreshold: Float,
    @SerializedName("accuracyThreshold") val accuracyThreshold: Int,
) : Parcelable {

    /**
     * Reads must match writeToParcel's order and types exactly; reading a Float where an Int was
     * written gives wrong values rather than an error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timeThreshold)
        parcel.writeFloat(speedThreshold)
        parcel.writeInt(accuracyThreshold)
    }

    companion object CREATOR : Parcelable.Creator<HistoryConfigResponse> {
        override fun createFromParcel(parcel: Parcel): HistoryConfigResponse =
            HistoryConfigResponse(parcel)

        override fun newArray(size: Int): Array<HistoryConfigResponse?> = arrayOfNulls(size)
    }
}

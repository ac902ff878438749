/*
 * Holds a tracker's last known location, read from JSON by Gson with the time parsed by
 * ApiTimeJsonAdapter, and flattens it into a Parcel that ParcelCreator reads back field by field
 * in the same order. DeviceInfo writes it after its own presence flag, since its location may be
 * null.
 */
package com.alnorel.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import com.alnorel.tracker.data.api.adapters.ApiTimeJsonAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * Last known location of a tracker
 *
 * @property petId Id of pet linked with device
 * @property type Location type
 * @property time Time of the location
 * @property latitude Latitude
 * @property longitude Longitude
 * @property accuracy Accuracy range of location
 */
data class TrackerLocation(
    @SerializedName("petId")
    private val petId: Long?,
    @SerializedName("type")
    private val type: Int,
    @SerializedName("time")
    @JsonAdapter(ApiTimeJsonAdapter::class)
    val time: ZonedDateTime,
    @SerializedName("lat")
    val latitude: Long,
    @SerializedName("lng")
    val longitude: Long,
    @SerializedName("accuracy")
    val accuracy: Int
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrackerLocation> = ParcelCreator()

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null petId writes only a 0 flag; a present one writes 1 then the value, so 42 becomes
        // 1, 42.
        if (petId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(petId)
        }
        dest.writeInt(type)
        // ZonedDateTime goes through Java serialization; the reader casts it back.
        dest.writeSerializable(time)
        dest.writeLong(latitude)
        dest.writeLong(longitude)
        dest.writeInt(accuracy)
    }

    class ParcelCreator : Parcelable.Creator<TrackerLocation> {

        override fun createFromParcel(parcel: Parcel) : TrackerLocation {
            // Reads must follow writeToParcel's order exactly; swapping any two would shift every
            // later field.
            return TrackerLocation(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readSerializable()!! as ZonedDateTime,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TrackerLocation>(size)

    }

}

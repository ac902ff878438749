package com.alnorel.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Pet linked with a tracker
 *
 * @property ownerId Owner id
 * @property petId Pet id
 * @property petName Pet name
 * @property petType Pet type
 * @property petGender Pet gender
 * @property petPhoto Pet photo
 * @property petBreed Pet breed
 * @property petWeight Pet weight
 * @property petBirthday Pet birthday
 */
data class TrackerPet(
    @SerializedName("ownerId")
    private val ownerId: Long,
    @SerializedName("petId")
    val petId: Long,
    @SerializedName("petName")
    val petName: String,
    @SerializedName("petType")
    private val petType: String,
    @SerializedName("petGender")
    private val petGender: String,
    @SerializedName("petPhoto")
    val petPhoto: String?,
    @SerializedName("petBreed")
    private val petBreed: String,
    @SerializedName("petWeight")
    private val petWeight: Double,
    @SerializedName("petBirthday")
    private val petBirthday: String
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TrackerPet> = ParcelCreator()

    }

    override fun describeContents() = 0

    /**
     * Every value is written without a presence flag, and the order must match createFromParcel
     * field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(ownerId)
        dest.writeLong(petId)
        dest.writeString(petName)
        dest.writeString(petType)
        dest.writeString(petGender)
        // petPhoto may be null, and writeString records that itself, so readString returns null
        // without any extra flag.
        dest.writeString(petPhoto)
        dest.writeString(petBreed)
        dest.writeDouble(petWeight)
        dest.writeString(petBirthday)
    }

    class ParcelCreator : Parcelable.Creator<TrackerPet> {

        /**
         * Every string except petPhoto is read with !!, so a null there throws
         * NullPointerException, and the non-null properties never write one.
         */
        override fun createFromParcel(parcel: Parcel) = TrackerPet(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<TrackerPet>(size)

    }

}

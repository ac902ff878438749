package com.alnorel.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import com.symetec.JsonFieldName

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
    @JsonFieldName("ownerId")
    private val ownerId: Long,
    @JsonFieldName("petId")
    val petId: Long,
    @JsonFieldName("petName")
    val petName: String,
    @JsonFieldName("petType")
    private val petType: String,
    @JsonFieldName("petGender")
    private val petGender: String,
    @JsonFieldName("petPhoto")
    val petPhoto: String?,
    @JsonFieldName("petBreed")
    private val petBreed: String,
    @JsonFieldName("petWeight")
    private val petWeight: Double,
    @JsonFieldName("petBirthday")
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

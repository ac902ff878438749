/*
 * Enum of the user's relation to a tracker, with JSON names mapped by Gson and parceled by
 * constant name so it can travel inside DeviceInfo's parcel.
 */
package com.alnorel.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Types of relation between user and tracker
 */
enum class Relation : Parcelable {
    @SerializedName("owner")
    OWNER,

    @SerializedName("family")
    FAMILY,

    @SerializedName("friend")
    FRIEND;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Relation> = ParcelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    class ParcelCreator : Parcelable.Creator<Relation> {

        /**
         * valueOf throws for any string matching no constant, so this relies on reading exactly
         * the name writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = Relation.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<Relation>(size)

    }

}

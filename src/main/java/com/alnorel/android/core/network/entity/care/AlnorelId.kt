/*
 * Wraps a single integer id read from JSON by Gson and lets it travel through an Android Parcel as
 * that one int, with the nested Creator rebuilding it.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AlnorelId(
        @SerializedName("id")
        val id: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    /**
     * Reads back the one int that writeToParcel wrote.
     */
    class Creator : Parcelable.Creator<AlnorelId> {
        override fun createFromParcel(parcel: Parcel): AlnorelId {
            return AlnorelId(parcel.readInt())
        }

        override fun newArray(size: Int): Array<AlnorelId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlnorelId> = Creator()
    }
}

/*
 * Parcelable value for one playable video, holding its id, URI and duration. It is written and
 * read in the order id, uri, duration. Equality and hashing use all three fields, so two instances
 * with the same values are interchangeable in sets and maps.
 */
package com.alnorel.android.screens.care.fullscreen

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class PlayerVideo(val id: Long,
                       val uri: Uri,
                       val duration: Long) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlayerVideo> {
        override fun createFromParcel(parcel: Parcel): PlayerVideo {
            return PlayerVideo(
                    parcel.readLong(),
                    parcel.readParcelable(PlayerVideo::class.java.classLoader)!!,
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PlayerVideo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerVideo) return false

        if (id != other.id) return false
        if (uri != other.uri) return false
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Folds each field in with a factor of 31, so videos that are equal under equals always
        // produce the same hash.
        result = 31 * result + uri.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(uri, flags)
        dest.writeLong(duration)
    }
}

/*
 * Carries one fullscreen player page across a Parcel: an id, a date, an optional video list, a
 * format, a thumbnail and whether neighbouring pages exist. It also maps network and playlist
 * video entities to PlayerVideo. createFromParcel reads fields in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package com.alnorel.android.screens.care.fullscreen

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.alnorel.android.core.network.entity.care.CareVideo
import com.alnorel.android.screens.care.CareVideoFormat
import com.alnorel.android.screens.care.playlist.domain.CarePlaylistVideo
import java.util.ArrayList
import java.util.Date

data class PlayerData(val id: Long,
                      val date: Date,
                      val videos: List<PlayerVideo>?,
                      val careVideoFormat: CareVideoFormat,
                      val thumbnail: String?,
                      val hasPrevious: Boolean,
                      val hasNext: Boolean) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PlayerData> {
        override fun createFromParcel(parcel: Parcel): PlayerData {
            val id = parcel.readLong()
            val date = parcel.readSerializable() as Date
            // The flag distinguishes a null list (0) from a present one (1). An empty list writes
            // 1 then size 0 and reads back as an empty list, not null.
            val videos = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PlayerVideo>(size).apply {
                    repeat(size) {
                        add(PlayerVideo.createFromParcel(parcel))
                    }
                }
            }
            // The enum is stored by name. readString()!! throws if the name is absent, and valueOf
            // throws if the constant was renamed between write and read.
            val careVideoFormat = CareVideoFormat.valueOf(parcel.readString()!!)
            val thumbnail = parcel.readString()
            // Booleans travel as ints, 1 for true and 0 for false, matching the writes in
            // writeToParcel.
            val hasPrevious = parcel.readInt() != 0
            val hasNext = parcel.readInt() != 0
            return PlayerData(id, date, videos, careVideoFormat, thumbnail, hasPrevious, hasNext)
        }

        override fun newArray(size: Int): Array<PlayerData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeSerializable(date)
        if (videos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videos.size)
            // Each video is written inline rather than with writeParcelable, so no class name
            // precedes it and the reader calls PlayerVideo.createFromParcel directly.
            for (video in videos) {
                video.writeToParcel(dest, flags)
            }
        }
        dest.writeString(careVideoFormat.name)
        dest.writeString(thumbnail)
        dest.writeInt(if (hasPrevious) 1 else 0)
        dest.writeInt(if (hasNext) 1 else 0)
    }
}

fun CareVideo.toPlayerVideo() = PlayerVideo(
        id = id,
        uri = Uri.parse(url),
        duration = duration
)

fun CarePlaylistVideo.toPlayerVideoFromPlaylist() = PlayerVideo(
        id = id,
        uri = Uri.parse(url),
        duration = duration
)

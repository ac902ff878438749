/*
 * Describes one preview image (size, URL, file size, time, optional video id) from JSON, parcels
 * those fields in a fixed order, and hands Glide a URL object whose cache key ignores the query
 * string.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable

import com.bumptech.glide.load.model.GlideUrl
import com.google.gson.annotations.SerializedName

private const val QUERY_SIGN = "?"

data class Preview(
        @SerializedName("height")
        val height: Int,
        @SerializedName("width")
        val width: Int,
        @SerializedName("url")
        val url: String,
        @SerializedName("filesize")
        val fileSize: Long,
        @SerializedName("time")
        val time: Long,
        var videoId: Long?
) : Parcelable {

    /**
     * Built on the first toGlideUrl call and reused afterwards; because it is declared in the
     * class body, it is left out of equals, copy and the parcel.
     */
    private var glideUrl: GlideUrl? = null

    fun toGlideUrl(): GlideUrl {
        if (glideUrl == null) {
            glideUrl = GlideUrlImpl(this)
        }
        @Suppress("UnsafeCallOnNullableType")
        return glideUrl!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(height)
        dest.writeInt(width)
        dest.writeString(url)
        dest.writeLong(fileSize)
        dest.writeLong(time)
        // A flag int marks whether videoId follows, so the reader can restore null without reading
        // a long.
        if (videoId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(videoId!!)
        }
    }

    class Creator : Parcelable.Creator<Preview> {
        override fun createFromParcel(parcel: Parcel): Preview {
            return Preview(
                    height = parcel.readInt(),
                    width = parcel.readInt(),
                    url = parcel.readString(),
                    fileSize = parcel.readLong(),
                    time = parcel.readLong(),
                    videoId = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(len: Int): Array<Preview?> {
            return arrayOfNulls(len)
        }
    }

    /**
     * Uses the URL without its query part as the cache key.
     */
    private class GlideUrlImpl(preview: Preview) : GlideUrl(preview.url) {
        /**
         * Cuts at the first "?", so "a/b.jpg?t=1" gives "a/b.jpg" and URLs that differ only in
         * their query share a cache entry; a "?" at index 0, or no "?", keeps the whole URL.
         */
        override fun getCacheKey(): String {
            val url = toStringUrl()!!
            val signIndex = url.indexOf(QUERY_SIGN)
            return if (signIndex > 0) {
                url.substring(0, signIndex)
            } else {
                url
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Preview> = Creator()
    }
}

/*
 * Holds video capability flags decoded from JSON and lets them pass through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order: tag
 * state, HLS flag, then motion-zone flag. The two nullable fields each take an extra presence int,
 * while isHls takes a single int.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Capabilities(

        @SerializedName("video_tags")
        val videoTagsState: VideoTagState?,

        @SerializedName("hls")
        val isHls: Boolean = false,

        @SerializedName("motion_zone_support")
        val isMotionZoneSupported: Boolean? = false

) : Parcelable {

    /**
     * A tag state crosses the parcel as its constant name, and valueOf throws if the reader meets
     * a name it does not know.
     */
    enum class VideoTagState {
        @SerializedName("on")
        ON,

        @SerializedName("off")
        OFF,

        @SerializedName("disabled")
        DISABLED
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable fields are written with a leading presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val videoTagsState = this.videoTagsState
        if (videoTagsState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(videoTagsState.name)
        }
        // isHls is non-null, so it takes one int with no presence flag; for example, ON, true and
        // true write 1, "ON", 1, 1, 1.
        dest.writeInt(if (isHls) 1 else 0)
        val isMotionZoneSupported = this.isMotionZoneSupported
        if (isMotionZoneSupported == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMotionZoneSupported) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Capabilities> {
        override fun createFromParcel(parcel: Parcel): Capabilities {
            // Kotlin evaluates the arguments left to right, matching the write order; for each
            // nullable field the flag is read first, and the value is read only when the flag is
            // nonzero.
            return Capabilities(
                    if (parcel.readInt() == 0) null else VideoTagState.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<Capabilities?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Capabilities> = Creator()
    }

}

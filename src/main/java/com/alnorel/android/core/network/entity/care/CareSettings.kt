/*
 * Holds the care feature's server settings as parsed from JSON by Gson, and derives from them a
 * care mode, the video tag state, a parsed last-viewed date and two capability checks. Like
 * CareNotifications, it is Parcelable with a 0/1 presence int before each nullable field, written
 * and read in one fixed order, and it nests its child objects' own Parcelable forms. careMode is
 * the reading that transformCareSetting's copies map back from.
 */
package com.alnorel.android.core.network.entity.care

import android.os.Parcel
import android.os.Parcelable
import com.alnorel.android.common.old.TimestampHelper
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CareSettings(
        @SerializedName("capabilities") val capabilities: Capabilities? = null,
        @SerializedName("care_enabled") val isEnabled: Boolean? = null,
        @SerializedName("continuous_view") val isContinuousView: Boolean? = null,
        @SerializedName("notifications") var notifications: CareNotifications? = null,
        @SerializedName("triggers") var triggers: List<Trigger>? = null,
        @SerializedName("last_viewed_at") val lastViewedAtTimestamp: String? = null,
        @SerializedName("motion_zones") val motionZones: MotionZonesDto? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Returns the first trigger of the given type, or null when the list is null or has no such
     * trigger.
     */
    fun getTrigger(type: CareTriggerType): Trigger? = triggers?.firstOrNull { it.type == type }

    /**
     * Both flags must be true for AWAKE. Notifications count only when present, so isEnabled true
     * with notifications null, or with notifications.isEnabled null, gives SLEEP, as does any
     * isEnabled other than true.
     */
    val careMode: CareModeType get() = if (isEnabled == true && notifications?.isEnabled == false) {
        CareModeType.QUIET
    } else if (isEnabled == true && notifications?.isEnabled == true) {
        CareModeType.AWAKE
    } else  {
        CareModeType.SLEEP
    }

    val videoTagsState: Capabilities.VideoTagState? get() = capabilities?.videoTagsState

    /**
     * Parsed again on every read, not cached.
     */
    val lastViewedAt: Date? get() = TimestampHelper.parseServerDate(lastViewedAtTimestamp)

    /**
     * True only for ON or OFF; a null state, from missing capabilities or a missing value, gives
     * false.
     */
    fun isFiltersFeatureEnabled(): Boolean =
        videoTagsState == Capabilities.VideoTagState.ON || videoTagsState == Capabilities.VideoTagState.OFF

    fun isMotionZoneSupported(): Boolean = capabilities?.isMotionZoneSupported ?: false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (capabilities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            capabilities.writeToParcel(dest, flags)
        }
        if (isEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEnabled) 1 else 0)
        }
        if (isContinuousView == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isContinuousView) 1 else 0)
        }
        if (notifications == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // notifications and triggers are var, so the compiler cannot smart-cast them after the
            // null check; this is why ?. and !! are used here.
            notifications?.writeToParcel(dest, flags)
        }
        if (triggers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(triggers!!.size)
            triggers?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // There is no presence flag here because Parcel.writeString stores null itself and
        // readString returns it, so CREATOR reads this field with a plain readString.
        dest.writeString(lastViewedAtTimestamp)
        if (motionZones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            motionZones.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CareSettings> = object : Parcelable.Creator<CareSettings> {
            override fun createFromParcel(parcel: Parcel): CareSettings {
                // The arguments are evaluated in the order written, which matches writeToParcel.
                // Each readInt() == 0 consumes the presence flag before the value is read.
                return CareSettings(
                        capabilities = if (parcel.readInt() == 0) null else Capabilities.CREATOR.createFromParcel(parcel),
                        isEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        isContinuousView = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        notifications = if (parcel.readInt() == 0) null else CareNotifications.CREATOR.createFromParcel(parcel),
                        triggers = if (parcel.readInt() == 0) null else {
                            val triggersSize = parcel.readInt()
                            val triggersTmp = ArrayList<Trigger>(triggersSize)
                            (0 until triggersSize).forEach {
                                triggersTmp.add(Trigger.CREATOR.createFromParcel(parcel))
                            }
                            triggersTmp
                        },
                        lastViewedAtTimestamp = parcel.readString(),
                        motionZones = if (parcel.readInt() == 0) null else MotionZonesDto.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CareSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries the health stats screen's settings (dates, period, pet details, unit, per-day progress
 * and subscription) with value equality and a hand-written Parcelable form. writeToParcel and
 * HealthStatsConfigCreator.createFromParcel must handle the fields in the same order. The nullable
 * map and the subscription are each preceded by a 0 or 1 presence flag. CREATOR exposes the
 * creator to Android's Parcel handling.
 */
package com.alnorel.tracker.health

import android.os.Parcel
import android.os.Parcelable
import com.symetec.ActivityPeriod
import com.symetec.MeasurementUnit
import com.alnorel.tracker.domain.model.Subscription
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.LinkedHashMap

class HealthStatsConfig(
    val selectedDate: LocalDate,
    val deviceBindingDateTime: LocalDateTime,
    val activityPeriod: ActivityPeriod,
    val petName: String,
    val petAvatar: String?,
    val measurementUnit: MeasurementUnit,
    val dayProgress: Map<LocalDate, Int>?,
    val subscription: Subscription?
) : Parcelable {
    /**
     * Two configs are equal only when all eight properties are equal; dayProgress uses Map
     * equality, so the order of entries does not matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthStatsConfig) return false

        if (selectedDate != other.selectedDate) return false
        if (deviceBindingDateTime != other.deviceBindingDateTime) return false
        if (activityPeriod != other.activityPeriod) return false
        if (petName != other.petName) return false
        if (petAvatar != other.petAvatar) return false
        if (measurementUnit != other.measurementUnit) return false
        if (dayProgress != other.dayProgress) return false
        if (subscription != other.subscription) return false

        return true
    }

    /**
     * Combines the same eight properties that equals compares, using the 31 multiplier and 0 for
     * each null, so equal configs get equal hashes.
     */
    override fun hashCode(): Int {
        var result = selectedDate.hashCode()
        result = 31 * result + deviceBindingDateTime.hashCode()
        result = 31 * result + activityPeriod.hashCode()
        result = 31 * result + petName.hashCode()
        result = 31 * result + (petAvatar?.hashCode() ?: 0)
        result = 31 * result + measurementUnit.hashCode()
        result = 31 * result + (dayProgress?.hashCode() ?: 0)
        result = 31 * result + (subscription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HealthStatsConfig(" +
            "selectedDate=$selectedDate, " +
            "deviceBindingDateTime=$deviceBindingDateTime, " +
            "activityPeriod=$activityPeriod, " +
            "petName=$petName, " +
            "petAvatar=$petAvatar, " +
            "measurementUnit=$measurementUnit, " +
            "dayProgress=$dayProgress, " +
            "subscription=$subscription" +
            ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the format that createFromParcel reads back; the dates go
     * through writeSerializable and the two enums are written as their name strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(selectedDate)
        dest.writeSerializable(deviceBindingDateTime)
        dest.writeString(activityPeriod.name)
        dest.writeString(petName)
        dest.writeString(petAvatar)
        dest.writeString(measurementUnit.name)
        // A null map writes only the flag 0. Otherwise it writes the flag 1, the entry count, then
        // a date and an int for each entry; for example, two entries write 1, 2, date, int, date,
        // int.
        if (dayProgress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dayProgress.size)
            dayProgress.forEach { (date, progress) ->
                dest.writeSerializable(date)
                dest.writeInt(progress)
            }
        }
        // The subscription writes its own fields after the flag 1 and is the last thing written,
        // so the reader must consume it last as well.
        if (subscription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscription.writeToParcel(dest, flags)
        }
    }

    class HealthStatsConfigCreator : Parcelable.Creator<HealthStatsConfig> {
        /**
         * Rebuilds a config by reading in writeToParcel's order. A null where a non-null string is
         * expected, or an unknown enum name, throws, because both !! and valueOf fail on these.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): HealthStatsConfig {
            val selectedDate = parcel.readSerializable() as LocalDate
            val deviceBindingDateTime = parcel.readSerializable() as LocalDateTime
            val activityPeriod = ActivityPeriod.valueOf(parcel.readString()!!)
            val petName = parcel.readString()!!
            val petAvatarUrl = parcel.readString()
            val measurementUnit = MeasurementUnit.valueOf(parcel.readString()!!)
            // Keys are stored as read; the map is typed when passed to the constructor
            val dayProgress = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The map is presized to the stored count and keeps insertion order, so entries
                // come back in the order they were written.
                LinkedHashMap<Any?, Int>(size).apply {
                    repeat(size) {
                        val date = parcel.readSerializable()
                        val progress = parcel.readInt()
                        put(date, progress)
                    }
                }
            }
            // Reads the flag written before the subscription; any nonzero value means the
            // subscription's fields follow.
            val subscription = if (parcel.readInt() != 0) {
                Subscription.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            return HealthStatsConfig(
                selectedDate = selectedDate,
                deviceBindingDateTime = deviceBindingDateTime,
                activityPeriod = activityPeriod,
                petName = petName,
                petAvatar = petAvatarUrl,
                measurementUnit = measurementUnit,
                dayProgress = dayProgress as Map<LocalDate, Int>?,
                subscription = subscription
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<HealthStatsConfig?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Makes CREATOR a static field, where Android looks it up when reading the object back
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HealthStatsConfig> = HealthStatsConfigCreator()
    }
}

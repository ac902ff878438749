/*
 * Holds one tracker status snapshot: Gson fills it from JSON using the keys in @SerializedName,
 * and Android can pass it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a Parcel has no field
 * names and is read by position. Ints go in directly, while nullable ints take an extra presence
 * flag. Nullable timestamps go through Java serialization, and the nullable zone name goes in as a
 * string.
 */
package com.alnorel.tracker.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.alnorel.tracker.data.api.adapters.ApiTimeJsonAdapter

import java.time.ZonedDateTime

/**
 * Gson maps JSON keys that differ from the property names, such as "power" to batteryLevel. The
 * three ZonedDateTime fields are parsed by ApiTimeJsonAdapter rather than Gson's default handling.
 */
data class TrackerStatus(
    @SerializedName("light")
    val ledStatus: Int,
    @SerializedName("buzzer")
    val buzzerStatus: Int,
    @SerializedName("live")
    val lostModeStatus: Int,
    @SerializedName("liveKeep")
    val lostModeDuration: Int,
    @SerializedName("liveTime")
    @JsonAdapter(ApiTimeJsonAdapter::class)
    val lostModeStartTime: ZonedDateTime?,
    @SerializedName("walkModeId")
    val walkModeId: Int?,
    @SerializedName("walkModeDurationLimit")
    val walkModeDurationLimit: Int?,
    @SerializedName("walkModeStartTime")
    @JsonAdapter(ApiTimeJsonAdapter::class)
    val walkModeStartTime: ZonedDateTime?,
    @SerializedName("goal")
    val goal: Int,
    @SerializedName("goalToday")
    val goalToday: Int?,
    @SerializedName("signal")
    val lteSignal: Int?,
    @SerializedName("power")
    val batteryLevel: Int,
    @SerializedName("charge")
    val isCharging: Int,
    @SerializedName("ble")
    val ble: Int,
    @SerializedName("measureUnit")
    val measurementUnitsType: Int,
    @SerializedName("inZone")
    val inZone: Int,
    @SerializedName("inZoneTime")
    @JsonAdapter(ApiTimeJsonAdapter::class)
    val inZoneTime: ZonedDateTime?,
    @SerializedName("inZoneName")
    val inZoneName: String?,
) : Parcelable {

    /**
     * The order of writes here defines the parcel layout. Adding, removing or reordering a field
     * without the same change in createFromParcel shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ledStatus)
        parcel.writeInt(buzzerStatus)
        parcel.writeInt(lostModeStatus)
        parcel.writeInt(lostModeDuration)
        // writeSerializable accepts null, so the nullable timestamps need no separate presence
        // flag.
        parcel.writeSerializable(lostModeStartTime)
        // For example, walkModeId 42 writes 1 then 42, while null writes only 0. The reader then
        // skips the second readInt, so the next field still lines up.
        if (walkModeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(walkModeId)
        }
        if (walkModeDurationLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(walkModeDurationLimit)
        }
        parcel.writeSerializable(walkModeStartTime)
        parcel.writeInt(goal)
        if (goalToday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goalToday)
        }
        if (lteSignal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lteSignal)
        }
        parcel.writeInt(batteryLevel)
        parcel.writeInt(isCharging)
        parcel.writeInt(ble)
        parcel.writeInt(measurementUnitsType)
        parcel.writeInt(inZone)
        parcel.writeSerializable(inZoneTime)
        // writeString accepts null, and readString gives it back as null.
        parcel.writeString(inZoneName)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TrackerStatus> {
        override fun createFromParcel(parcel: Parcel): TrackerStatus {
            // Nullable ints are stored as a 0/1 presence flag followed by the value.
            return TrackerStatus(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                @Suppress("DEPRECATION") parcel.readSerializable() as ZonedDateTime?,
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                @Suppress("DEPRECATION") parcel.readSerializable() as ZonedDateTime?,
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                @Suppress("DEPRECATION") parcel.readSerializable() as ZonedDateTime?,
                parcel.readString(),
            )
        }

        /**
         * Parcel uses this when it unmarshals arrays of this type.
         */
        override fun newArray(size: Int): Array<TrackerStatus?> {
            return arrayOfNulls(size)
        }
    }

}

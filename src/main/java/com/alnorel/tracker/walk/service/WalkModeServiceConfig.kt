/*
 * Carries the device list for the walk mode service through a Parcel. Writing puts the device
 * count first and then, for each DeviceInfo, its imei, petName, alnorelId and startedTime in that
 * order. Reading takes the count and calls DeviceInfo's creator that many times, so each read
 * order must match its write order exactly.
 */
package com.alnorel.tracker.walk.service

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class WalkModeServiceConfig(
    val devices: List<DeviceInfo>
) : Parcelable {

    data class DeviceInfo(
        val imei: String,
        val petName: String,
        val alnorelId: Long,
        val startedTime: ZonedDateTime
    ): Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Fields are written in the order that createFromParcel reads them back, so any change has
         * to be made in both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imei)
            parcel.writeString(petName)
            parcel.writeLong(alnorelId)
            // ZonedDateTime is written as a Serializable because Parcel has no direct writer for
            // it.
            parcel.writeSerializable(startedTime)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<DeviceInfo> = DeviceInfoCreator()
        }

        class DeviceInfoCreator : Parcelable.Creator<DeviceInfo> {

            override fun createFromParcel(
                parcel: Parcel
            ): DeviceInfo {
                return DeviceInfo(
                    imei = parcel.readString()!!,
                    petName = parcel.readString()!!,
                    alnorelId = parcel.readLong(),
                    startedTime = parcel.readSerializable() as ZonedDateTime
                )
            }

            override fun newArray(size: Int): Array<DeviceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is written first so the reader knows how many entries follow; an empty list
        // writes only 0.
        parcel.writeInt(devices.size)

        for (device in devices) {
            device.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WalkModeServiceConfig> = WalkModeServiceConfigCreator()
    }

    class WalkModeServiceConfigCreator : Parcelable.Creator<WalkModeServiceConfig> {

        override fun createFromParcel(
            parcel: Parcel
        ): WalkModeServiceConfig {
            val size = parcel.readInt()
            val devices: MutableList<DeviceInfo> = mutableListOf()

            // When the count read is 0, the loop does not run and the result has an empty device
            // list.
            for (i in 0 until size) {
                devices.add(
                    DeviceInfo.CREATOR.createFromParcel(parcel)
                )
            }

            return WalkModeServiceConfig(
                devices = devices
            )
        }

        override fun newArray(size: Int): Array<WalkModeServiceConfig?> {
            return arrayOfNulls(size)
        }
    }
}

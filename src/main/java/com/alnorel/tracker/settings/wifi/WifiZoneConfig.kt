/*
 * Defines the parcelable arguments passed between WiFi zone screens, as a sealed hierarchy with
 * one case per screen state. Every case carries a device id, an alnorelId and a device-setup flag,
 * and most also carry an imei and a zone index. Each case writes its fields to a Parcel in a fixed
 * order, and its CREATOR reads them back in exactly that order. Cases holding MAC bytes override
 * equals and hashCode so arrays compare by content.
 */
package com.alnorel.tracker.settings.wifi

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * Because the class is sealed, a when over these cases can be exhaustive without an else branch.
 */
sealed class WifiZoneConfig : Parcelable {

    /**
     * Declared abstract so every case provides it; Edit and Zones hard-code isFromDeviceSetup to
     * false.
     */
    abstract val deviceId: String
    abstract val alnorelId: Long
    abstract val isFromDeviceSetup: Boolean

    data class Entry(
        val imei: String,
        override val deviceId: String,
        override val alnorelId: Long,
        override val isFromDeviceSetup: Boolean,
    ) : WifiZoneConfig() {

        /**
         * Returns 0 because no case writes file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * The field order here is the wire format: createFromParcel must read imei, deviceId,
         * alnorelId and the flag in this same sequence, or values shift into the wrong fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imei)
            dest.writeString(deviceId)
            dest.writeLong(alnorelId)
            // Parcel has no plain boolean write here, so true is stored as 1 and false as 0. On
            // reading, any nonzero int becomes true.
            dest.writeInt(if (isFromDeviceSetup) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Entry> = object : Parcelable.Creator<Entry> {
                override fun createFromParcel(parcel: Parcel): Entry {
                    // The !! operators turn a null string into a NullPointerException. The writer
                    // never stores null, because every field is a non-null type.
                    return Entry(
                        imei = parcel.readString()!!,
                        deviceId = parcel.readString()!!,
                        alnorelId = parcel.readLong(),
                        isFromDeviceSetup = parcel.readInt() != 0,
                    )
                }

                // Parcel uses this to size typed arrays before filling them.
                override fun newArray(size: Int): Array<Entry?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same layout as Entry plus zoneIndex, which is written last and therefore read last.
     */
    data class Networks(
        val imei: String,
        override val deviceId: String,
        override val alnorelId: Long,
        override val isFromDeviceSetup: Boolean,
        val zoneIndex: Int,
    ) : WifiZoneConfig() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imei)
            dest.writeString(deviceId)
            dest.writeLong(alnorelId)
            dest.writeInt(if (isFromDeviceSetup) 1 else 0)
            dest.writeInt(zoneIndex)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Networks> = object : Parcelable.Creator<Networks> {
                override fun createFromParcel(parcel: Parcel): Networks {
                    return Networks(
                        imei = parcel.readString()!!,
                        deviceId = parcel.readString()!!,
                        alnorelId = parcel.readLong(),
                        isFromDeviceSetup = parcel.readInt() != 0,
                        zoneIndex = parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<Networks?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Groups the two pin-location states, so code can branch on PinLocation before telling Setup
     * from Edit.
     */
    sealed class PinLocation : WifiZoneConfig() {

        data class Setup(
            val imei: String,
            override val deviceId: String,
            override val alnorelId: Long,
            val zoneIndex: Int,
            val macAddress: String,
            val macAddressData: ByteArray,
            override val isFromDeviceSetup: Boolean,
        ) : PinLocation() {
            /**
             * The generated data-class equals would compare the ByteArray by reference, so two
             * copies with the same bytes would differ. contentEquals compares the elements
             * instead.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Setup

                if (zoneIndex != other.zoneIndex) return false
                if (imei != other.imei) return false
                if (deviceId != other.deviceId) return false
                if (alnorelId != other.alnorelId) return false
                if (macAddress != other.macAddress) return false
                if (!macAddressData.contentEquals(other.macAddressData)) return false
                if (isFromDeviceSetup != other.isFromDeviceSetup) return false

                return true
            }

            /**
             * Pairs with equals: contentHashCode makes equal byte contents give equal hashes. Each
             * step multiplies the running value by 31 and adds the next field's hash; Int overflow
             * simply wraps.
             */
            override fun hashCode(): Int {
                var result = imei.hashCode()
                result = 31 * result + deviceId.hashCode()
                result = 31 * result + alnorelId.hashCode()
                result = 31 * result + zoneIndex
                result = 31 * result + macAddress.hashCode()
                result = 31 * result + macAddressData.contentHashCode()
                result = 31 * result + isFromDeviceSetup.hashCode()
                return result
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(imei)
                dest.writeString(deviceId)
                dest.writeLong(alnorelId)
                dest.writeInt(zoneIndex)
                dest.writeString(macAddress)
                // writeByteArray stores the length and then the bytes; createByteArray reads them
                // back as a new array.
                dest.writeByteArray(macAddressData)
                // Unlike Entry and Networks, the flag comes last here, after the byte array, so
                // the reader matches this class's own order.
                dest.writeInt(if (isFromDeviceSetup) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Setup> = object : Parcelable.Creator<Setup> {
                    override fun createFromParcel(parcel: Parcel): Setup {
                        return Setup(
                            imei = parcel.readString()!!,
                            deviceId = parcel.readString()!!,
                            alnorelId = parcel.readLong(),
                            zoneIndex = parcel.readInt(),
                            macAddress = parcel.readString()!!,
                            macAddressData = parcel.createByteArray()!!,
                            isFromDeviceSetup = parcel.readInt() != 0,
                        )
                    }

                    override fun newArray(size: Int): Array<Setup?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * Carries a saved zone's map position, address, name and zoneId, on top of the same MAC
         * fields as Setup.
         */
        data class Edit(
            val imei: String,
            override val deviceId: String,
            override val alnorelId: Long,
            val location: LatLng,
            val address: String,
            val name: String,
            val zoneId: Long,
            val zoneIndex: Int,
            val macAddress: String,
            val macAddressData: ByteArray,
        ) : PinLocation() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Edit

                if (imei != other.imei) return false
                if (deviceId != other.deviceId) return false
                if (alnorelId != other.alnorelId) return false
                if (location != other.location) return false
                if (address != other.address) return false
                if (name != other.name) return false
                if (zoneId != other.zoneId) return false
                if (zoneIndex != other.zoneIndex) return false
                if (macAddress != other.macAddress) return false
                if (!macAddressData.contentEquals(other.macAddressData)) return false

                return true
            }

            override fun hashCode(): Int {
                var result = imei.hashCode()
                result = 31 * result + deviceId.hashCode()
                result = 31 * result + alnorelId.hashCode()
                result = 31 * result + location.hashCode()
                result = 31 * result + address.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + zoneId.hashCode()
                result = 31 * result + zoneIndex.hashCode()
                result = 31 * result + macAddress.hashCode()
                result = 31 * result + macAddressData.contentHashCode()
                return result
            }

            /**
             * Fixed to false and not written to the Parcel, so an Edit always reports that it did
             * not come from device setup.
             */
            override val isFromDeviceSetup: Boolean
                get() = false

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(imei)
                dest.writeString(deviceId)
                dest.writeLong(alnorelId)
                // LatLng is itself Parcelable, so it is nested with the same flags passed in.
                dest.writeParcelable(location, flags)
                dest.writeString(address)
                dest.writeString(name)
                dest.writeLong(zoneId)
                dest.writeInt(zoneIndex)
                dest.writeString(macAddress)
                dest.writeByteArray(macAddressData)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
                    // readParcelable needs a class loader that can resolve LatLng; this reader
                    // passes Edit's own. The two-argument readParcelable form is deprecated on
                    // newer API levels but still works.
                    override fun createFromParcel(parcel: Parcel): Edit {
                        return Edit(
                            imei = parcel.readString()!!,
                            deviceId = parcel.readString()!!,
                            alnorelId = parcel.readLong(),
                            location = parcel.readParcelable<LatLng>(Edit::class.java.classLoader)!!,
                            address = parcel.readString()!!,
                            name = parcel.readString()!!,
                            zoneId = parcel.readLong(),
                            zoneIndex = parcel.readInt(),
                            macAddress = parcel.readString()!!,
                            macAddressData = parcel.createByteArray()!!,
                        )
                    }

                    override fun newArray(size: Int): Array<Edit?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * Carries a petName and no zone index, so it describes the whole zone list rather than one
     * zone.
     */
    data class Zones(
        val imei: String,
        override val deviceId: String,
        override val alnorelId: Long,
        val petName: String,
    ) : WifiZoneConfig() {

        /**
         * Fixed to false and left out of the Parcel, like Edit.
         */
        override val isFromDeviceSetup: Boolean
            get() = false

        override fun describeContents(): Int = 0

        /**
         * Four fields, read back in the same order by CREATOR below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(imei)
            dest.writeString(deviceId)
            dest.writeLong(alnorelId)
            dest.writeString(petName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Zones> = object : Parcelable.Creator<Zones> {
                override fun createFromParcel(parcel: Parcel): Zones {
                    return Zones(
                        imei = parcel.readString()!!,
                        deviceId = parcel.readString()!!,
                        alnorelId = parcel.readLong(),
                        petName = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Zones?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

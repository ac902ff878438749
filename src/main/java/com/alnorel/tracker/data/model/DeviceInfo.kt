package com.alnorel.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import com.alnorel.tracker.data.api.adapters.ApiDateTimeJsonAdapter
import com.alnorel.tracker.data.api.model.FeaturesAvailabilityResponse
import com.alnorel.tracker.data.api.model.HistoryConfigResponse
import com.alnorel.tracker.data.api.model.SubscriptionResponse
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

/**
 * Basic info about a tracker device
 *
 * @property deviceId Device id
 * @property imei Tracker IMEI number
 * @property bind Whether the device is bound or not
 * @property bindDateTime Date and time (with time zone) the device was bound
 * @property ownerId Device owner id
 * @property name Device name
 * @property deviceIdMd5 MD5 hash of the device id
 * @property subscription Subscription details for the device
 * @property trackerPet Pet linked with the device
 * @property trackerLocation Last received location of the tracker
 * @property trackerStatus State of the tracker
 * @property relation Relation of the user to the device
 * @property featuresAvailability Availability of features
 * @property historyConfig Configuration of the history feature
 */
data class DeviceInfo(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("bind")
    private val bind: Boolean,
    @SerializedName("bindDt")
    @JsonAdapter(ApiDateTimeJsonAdapter::class)
    val bindDateTime: ZonedDateTime,
    @SerializedName("ownerId")
    private val ownerId: Long,
    @SerializedName("alnorelId")
    val alnorelId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("deviceIdMd5")
    private val deviceIdMd5: String,
    @SerializedName("subscription")
    val subscription: SubscriptionResponse?,
    @SerializedName("trackerPet")
    val trackerPet: TrackerPet,
    @SerializedName("trackerLoc")
    val trackerLocation: TrackerLocation?,
    @SerializedName("trackerStatus")
    val trackerStatus: TrackerStatus,
    @SerializedName("relation")
    val relation: Relation,
    @SerializedName("featuresAvailability")
    val featuresAvailability: FeaturesAvailabilityResponse,
    @SerializedName("historyConfig")
    val historyConfig: HistoryConfigResponse?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo> = ParcelCreator()

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Parcel keeps no field names, so createFromParcel must read in exactly this order; reordering
     * either side silently shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceId)
        dest.writeString(imei)
        // A Boolean is written as an int, 1 or 0, and the reader takes any non-zero value as true.
        dest.writeInt(if (bind) 1 else 0)
        dest.writeSerializable(bindDateTime)
        dest.writeLong(ownerId)
        dest.writeLong(alnorelId)
        dest.writeString(name)
        dest.writeString(deviceIdMd5)
        // Each nullable nested object is preceded by a 0/1 presence flag, and on 0 nothing follows
        // it.
        if (subscription == null) dest.writeInt(0) else {
            dest.writeInt(1)
            subscription.writeToParcel(dest, flags)
        }
        // Non-null nested objects get no flag, so the reader always calls their CREATOR at this
        // position.
        trackerPet.writeToParcel(dest, flags)
        if (trackerLocation == null) dest.writeInt(0) else {
            dest.writeInt(1)
            trackerLocation.writeToParcel(dest, flags)
        }
        trackerStatus.writeToParcel(dest, flags)
        relation.writeToParcel(dest, flags)
        featuresAvailability.writeToParcel(dest, flags)
        // The reader tests this flag with != 0 instead of == 0, but both treat 0 as null.
        if (historyConfig == null) dest.writeInt(0) else {
            dest.writeInt(1)
            historyConfig.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<DeviceInfo> {

        /**
         * The !! calls throw NullPointerException on a null string, which writeToParcel never
         * writes for these non-null fields.
         */
        override fun createFromParcel(parcel: Parcel) : DeviceInfo {
            return DeviceInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable()!! as ZonedDateTime,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else SubscriptionResponse.CREATOR.createFromParcel(parcel),
                TrackerPet.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TrackerLocation.CREATOR.createFromParcel(parcel),
                TrackerStatus.CREATOR.createFromParcel(parcel),
                Relation.CREATOR.createFromParcel(parcel),
                FeaturesAvailabilityResponse.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) HistoryConfigResponse.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DeviceInfo>(size)

    }

}

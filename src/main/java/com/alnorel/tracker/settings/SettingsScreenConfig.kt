/*
 * Carries the device, subscription, pet avatar and relation data the settings screen needs, and
 * makes it Parcelable. writeToParcel and the private Parcel constructor must keep the same field
 * order and types, since the parcel holds no field names.
 */
package com.alnorel.tracker.settings

import android.os.Parcel
import android.os.Parcelable
import com.symetec.DeviceRelation
import com.alnorel.tracker.domain.model.Subscription

data class SettingsScreenConfig(
    val deviceId: String,
    val deviceName: String,
    val alnorelId: Long,
    val imei: String,
    val subscription: Subscription?,
    val petAvatar: String?,
    val relation: DeviceRelation,
    val isSubscriptionFeatureAvailable: Boolean
) : Parcelable {
    // Reads the fields in the order written by writeToParcel.
    private constructor(
        parcelIn: Parcel
    ) : this(
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        parcelIn.readLong(),
        parcelIn.readString()!!,
        parcelIn.run {
            // A 0 flag written by writeToParcel means no subscription; any other value means a
            // Subscription follows in the parcel.
            if (readInt() == 0) {
                null
            } else {
                Subscription.CREATOR.createFromParcel(this)
            }
        },
        parcelIn.readString(),
        parcelIn.run { DeviceRelation.valueOf(readString()!!) },
        parcelIn.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(deviceId)
        writeString(deviceName)
        writeLong(alnorelId)
        writeString(imei)
        if (subscription == null) {
            writeInt(0)
        } else {
            writeInt(1)
            subscription.writeToParcel(dest, flags)
        }
        writeString(petAvatar)
        writeString(relation.name)
        // The boolean is stored as an int, 1 for true and 0 for false, matching the readInt() != 0
        // check on read.
        writeInt(if (isSubscriptionFeatureAvailable) 1 else 0)
    }

    override fun toString(): String {
        return "SettingsScreenConfig(deviceId=$deviceId, deviceName=$deviceName, alnorelId=$alnorelId, " +
            "imei=$imei, subscription=$subscription, petAvatar=$petAvatar, " +
            "relation=$relation, isSubscriptionFeatureAvailable=$isSubscriptionFeatureAvailable)"
    }

    /**
     * Parcel lookup needs a static CREATOR; naming the companion CREATOR gives the class a static
     * field of that name.
     */
    companion object CREATOR : Parcelable.Creator<SettingsScreenConfig> {
        override fun createFromParcel(parcel: Parcel): SettingsScreenConfig {
            return SettingsScreenConfig(parcel)
        }

        override fun newArray(size: Int): Array<SettingsScreenConfig?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a user's subscription plan and the features it enables, and can travel between Android
 * components as a Parcelable. The derived properties read status, except hasNoSubscription, which
 * reads efSubscriptionStatus. writeToParcel and createFromParcel must visit the fields in the same
 * order, since the parcel is read by position.
 */
package com.alnorel.tracker.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.symetec.SubscriptionStatus

import java.time.LocalDate

data class Subscription(
    val status: SubscriptionStatus,
    val id: Long,
    val name: String,
    val isDeviceSharingEnabled: Boolean,
    val historyDepthDays: Int?,
    val firstAvailableHistoryDate: LocalDate?,
    val isVetChatEnabled: Boolean,
    val hasWorldwideCoverage: Boolean,
    val isPremiumServiceEnabled: Boolean,
    val isUpgradable: Boolean,
    val efSubscriptionStatus: SubscriptionStatus,
) : Parcelable {
    /**
     * This checks efSubscriptionStatus, while isActive and isSubscriptionInactive check status.
     * TRIAL counts as active, and CANCELED counts as inactive.
     */
    fun hasNoSubscription() = efSubscriptionStatus == SubscriptionStatus.NO_SUBSCRIPTION
    val isActive get() = status == SubscriptionStatus.ACTIVE || status == SubscriptionStatus.TRIAL
    val isSubscriptionInactive get() = status == SubscriptionStatus.NO_SUBSCRIPTION || status == SubscriptionStatus.CANCELED

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums are stored by constant name. If a constant is renamed, valueOf on the read side
        // throws IllegalArgumentException for the old name.
        parcel.writeString(status.name)
        parcel.writeLong(id)
        parcel.writeString(name)
        // Booleans are stored as 1 or 0 and read back as != 0.
        parcel.writeInt(if (isDeviceSharingEnabled) 1 else 0)
        if (historyDepthDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(historyDepthDays)
        }
        // LocalDate is Serializable, and a null date is written and read back as null.
        parcel.writeSerializable(firstAvailableHistoryDate)
        parcel.writeInt(if (isVetChatEnabled) 1 else 0)
        parcel.writeInt(if (hasWorldwideCoverage) 1 else 0)
        parcel.writeInt(if (isPremiumServiceEnabled) 1 else 0)
        parcel.writeInt(if (isUpgradable) 1 else 0)
        parcel.writeString(efSubscriptionStatus.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        override fun createFromParcel(parcel: Parcel): Subscription {
            // The !! calls hold because status, name and efSubscriptionStatus are non-null, so
            // writeToParcel never writes a null string in those positions.
            return Subscription(
                status = SubscriptionStatus.valueOf(parcel.readString()!!),
                id = parcel.readLong(),
                name = parcel.readString()!!,
                isDeviceSharingEnabled = parcel.readInt() != 0,
                historyDepthDays = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
                firstAvailableHistoryDate = @Suppress("DEPRECATION") parcel.readSerializable() as LocalDate?,
                isVetChatEnabled = parcel.readInt() != 0,
                hasWorldwideCoverage = parcel.readInt() != 0,
                isPremiumServiceEnabled = parcel.readInt() != 0,
                isUpgradable = parcel.readInt() != 0,
                efSubscriptionStatus = SubscriptionStatus.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }

}

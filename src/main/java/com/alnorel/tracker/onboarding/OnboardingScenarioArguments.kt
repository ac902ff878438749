/*
 * Carries the inputs of an onboarding scenario (action type, tracker identifiers, pet and upsell
 * flag) between Android components by flattening them into a Parcel and rebuilding them through
 * CREATOR. writeToParcel and createFromParcel must handle the fields in the same order, since a
 * Parcel holds values without field names.
 */
package com.alnorel.tracker.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.symetec.TrackerOnboardingActionType

data class OnboardingScenarioArguments(
    val trackerOnboardingActionType: TrackerOnboardingActionType,
    val imei: String,
    val deviceId: String,
    val alnorelId: Long,
    val petId: Long,
    val petName: String,
    val isEfSubscriptionUpsellable: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum travels as its name, so on read valueOf throws IllegalArgumentException if that
        // name is not a constant of the enum.
        dest.writeString(trackerOnboardingActionType.name)
        dest.writeString(imei)
        dest.writeString(deviceId)
        dest.writeLong(alnorelId)
        dest.writeLong(petId)
        dest.writeString(petName)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (isEfSubscriptionUpsellable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingScenarioArguments> = ArgumentsCreator()
    }

    class ArgumentsCreator : Parcelable.Creator<OnboardingScenarioArguments> {
        override fun createFromParcel(parcel: Parcel): OnboardingScenarioArguments {
            return OnboardingScenarioArguments(
                trackerOnboardingActionType = TrackerOnboardingActionType.valueOf(parcel.readString()!!),
                imei = parcel.readString()!!,
                deviceId = parcel.readString()!!,
                alnorelId = parcel.readLong(),
                petId = parcel.readLong(),
                petName = parcel.readString()!!,
                isEfSubscriptionUpsellable = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<OnboardingScenarioArguments?> {
            return arrayOfNulls(size)
        }
    }
}

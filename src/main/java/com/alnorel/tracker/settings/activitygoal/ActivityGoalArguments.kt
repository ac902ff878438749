/*
 * Carries the current goal, pet name and pet id as Parcelable arguments, written and read by hand
 * through CREATOR in one fixed field order.
 */
package com.alnorel.tracker.settings.activitygoal

import android.os.Parcel
import android.os.Parcelable

data class ActivityGoalArguments(
    val currentGoalMinutes: Int?,
    val petName: String,
    val petId: Long,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A leading flag marks the nullable goal: null writes just 0, while a goal of 30
            // writes 1 and then 30.
            if (currentGoalMinutes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(currentGoalMinutes)
            }
            writeString(petName)
            writeLong(petId)
        }
    }

    class ArgumentsCreator : Parcelable.Creator<ActivityGoalArguments> {
        override fun createFromParcel(parcel: Parcel): ActivityGoalArguments {
            return with(parcel) {
                // Reads must follow the write order exactly, and the flag decides whether a second
                // int is consumed.
                val currentGoalMinutes = if (readInt() == 0) {
                    null
                } else {
                    readInt()
                }
                ActivityGoalArguments(
                    currentGoalMinutes = currentGoalMinutes,
                    petName = readString()!!,
                    petId = readLong(),
                )
            }
        }

        override fun newArray(size: Int): Array<ActivityGoalArguments?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which the Android Parcelable machinery requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityGoalArguments> = ArgumentsCreator()
    }
}

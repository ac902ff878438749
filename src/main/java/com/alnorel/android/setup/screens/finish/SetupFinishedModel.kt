/*
 * Carries the setup result to SetupFinishedActivity as a Parcelable, with value equality over all
 * five fields. writeToParcel and createFromParcel must handle the fields in the same order. The
 * two labels and the Wi-Fi flag stay private, and the flag is exposed through isChangeWifiFlow.
 */
package com.alnorel.android.setup.screens.finish

import android.os.Parcel
import android.os.Parcelable

class SetupFinishedModel(
    val cubeId: Long,
    val shouldShowAlexaScreen: Boolean,
    private val deviceTypeLabel: String,
    private val archTypeLabel: String,
    private val changeWifiFlow: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cubeId)
        // Booleans travel as ints, 1 for true and 0 for false; the reader turns any non-zero value
        // back into true.
        parcel.writeInt(if (shouldShowAlexaScreen) 1 else 0)
        parcel.writeString(deviceTypeLabel)
        parcel.writeString(archTypeLabel)
        parcel.writeInt(if (changeWifiFlow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isChangeWifiFlow() = changeWifiFlow

    /**
     * Named CREATOR so that the Android framework finds the static CREATOR field it needs to
     * rebuild the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SetupFinishedModel> {
        override fun createFromParcel(parcel: Parcel): SetupFinishedModel {
            // Reads in exactly the write order; each !! throws if a label comes back null.
            return SetupFinishedModel(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SetupFinishedModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SetupFinishedModel

        if (cubeId != other.cubeId) return false
        if (shouldShowAlexaScreen != other.shouldShowAlexaScreen) return false
        if (deviceTypeLabel != other.deviceTypeLabel) return false
        if (archTypeLabel != other.archTypeLabel) return false
        if (changeWifiFlow != other.changeWifiFlow) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over the same fields that equals compares, so
        // equal models hash equally.
        var result = cubeId.hashCode()
        result = 31 * result + shouldShowAlexaScreen.hashCode()
        result = 31 * result + deviceTypeLabel.hashCode()
        result = 31 * result + archTypeLabel.hashCode()
        result = 31 * result + changeWifiFlow.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetupFinishedModel(cubeId=$cubeId, shouldShowAlexaScreen=$shouldShowAlexaScreen, deviceTypeLabel=$deviceTypeLabel, archTypeLabel=$archTypeLabel, isChangeWifiFlow=$changeWifiFlow)"
    }
}

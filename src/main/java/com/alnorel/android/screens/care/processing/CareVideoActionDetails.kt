/*
 * Carries the videos chosen for a share, download or delete action, with their content ids, two
 * flags and a subscription id, so they can travel between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and the nested Creator reads them back in that
 * same order. Details repeats this pattern for each video. The two enums name what is being done
 * and what state the action is in.
 */
package com.alnorel.android.screens.care.processing

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CareVideoActionDetails(
    val details: List<Details>,
    val contentIds: List<Long>,
    val isContinuousViewEnabled: Boolean,
    val isUserCubeOwner: Boolean,
    val subscriptionId: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcels carry no field names, so this order must match Creator.createFromParcel exactly.
     * With two details and three ids it writes int 2, two Details blocks, int 3, three longs, two
     * flag ints and one long.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(details.size)
        details.forEach { it.writeToParcel(dest, flags) }

        writeInt(contentIds.size)
        contentIds.forEach { writeLong(it) }

        // Booleans go out as 1 or 0. The reader treats any non-zero int as true.
        writeInt(isContinuousViewEnabled.boolToInteger())
        writeInt(isUserCubeOwner.boolToInteger())

        writeLong(subscriptionId)
    }

    private fun Boolean.boolToInteger() = if (this) 1 else 0

    data class Details(
        val cubeId: Long,
        val videoId: Long,
        val url: String,
        val startDate: Date
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order cubeId, videoId, url, startDate must match Details.Creator.createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeLong(cubeId)
            writeLong(videoId)
            writeString(url)
            // Date is written by Java serialization, so the reader must use readSerializable and
            // cast the result back to Date.
            writeSerializable(startDate)
        }

        class Creator : Parcelable.Creator<Details> {
            override fun createFromParcel(parcel: Parcel): Details = with(parcel) {
                Details(
                    cubeId = readLong(),
                    videoId = readLong(),
                    url = readString()!!,
                    startDate = readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<Details?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Details> = Creator()
        }
    }

    enum class ActionState {
        PROCESS,
        SUCCESS,
        DOWNLOADING_ERROR,
        ERROR
    }

    enum class Type {
        SHARE,
        DOWNLOAD,
        DELETE
    }

    class Creator : Parcelable.Creator<CareVideoActionDetails> {
        override fun createFromParcel(parcel: Parcel): CareVideoActionDetails = with(parcel) {
            val details = mutableListOf<CareVideoActionDetails.Details>()
            // The range end is evaluated once before looping, so the count is consumed before the
            // elements. A count of zero reads no Details.
            for (i in 0 until readInt()) {
                // Each Details is read in place from this same parcel, advancing its read position
                // past that element.
                details.add(CareVideoActionDetails.Details.CREATOR.createFromParcel(this))
            }
            val contentsIds = mutableListOf<Long>()
            for (i in 0 until readInt()) {
                contentsIds.add(readLong())
            }
            // Kotlin evaluates arguments in the order written, so these reads follow the parcel
            // order: first flag, second flag, then subscriptionId.
            CareVideoActionDetails(
                details = details,
                contentIds = contentsIds,
                isContinuousViewEnabled = readInt() != 0,
                isUserCubeOwner = readInt() != 0,
                subscriptionId = readLong()
            )
        }

        override fun newArray(size: Int): Array<CareVideoActionDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CareVideoActionDetails> = Creator()
    }
}

/*
 * Holds one highlight video record in UI form so it can be sent inside a Parcel, such as an Intent
 * extra. A Parcel keeps only the position of each value, not its name, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class DailyDiaryHighlightVideoRecordUiModel(
    val id: Long,
    val alnorelId: Long,
    val startDate: ZonedDateTime,
    val url: String,
    val previewUrl: String,
    val duration: Long,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is long, long, serializable, string, string, long. If a field is moved or
     * added here, createFromParcel needs the same change, or later values are read from the wrong
     * positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeLong(alnorelId)
            // ZonedDateTime is not Parcelable, so it goes through Java serialization and is cast
            // back to ZonedDateTime when read.
            writeSerializable(startDate)
            writeString(url)
            writeString(previewUrl)
            writeLong(duration)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyDiaryHighlightVideoRecordUiModel> =
            object : Parcelable.Creator<DailyDiaryHighlightVideoRecordUiModel> {

                // The !! on each readString holds only because url and previewUrl are written from
                // non-null properties; a Parcel written any other way throws here.
                override fun createFromParcel(source: Parcel) =
                    with(source) {
                        DailyDiaryHighlightVideoRecordUiModel(
                            id = readLong(),
                            alnorelId = readLong(),
                            startDate = readSerializable() as ZonedDateTime,
                            url = readString()!!,
                            previewUrl = readString()!!,
                            duration = readLong(),
                        )
                    }

                override fun newArray(size: Int): Array<DailyDiaryHighlightVideoRecordUiModel?> =
                    arrayOfNulls(size)
            }
    }
}

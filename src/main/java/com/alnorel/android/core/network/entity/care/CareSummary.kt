/*
 * Gson-mapped summary of stored videos. It keeps the three date fields as raw JSON strings and
 * exposes nullable Date properties that parse them through TimestampHelper.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName
import com.alnorel.android.common.TimestampHelper
import java.util.Date
import kotlin.jvm.JvmField

data class CareSummary(
        @SerializedName("oldest_available_video_date")
        val oldestAvailableVideoDateString: String,
        @SerializedName("most_recent_available_video_date")
        val mostRecentAvailableVideoDateString: String,
        @SerializedName("oldest_possible_video_date")
        private val oldestPossibleVideoDateString: String,
        @JvmField
        @SerializedName("number_of_videos")
        val numberOfVideos: Long,
        @SerializedName("download_attempts_left")
        val downloadAttemptsLeft: Long?
) {
    /**
     * There is no backing field: each read parses the string again, and nothing is cached.
     */
    val mostRecentAvailableVideoDate: Date?
        get() = TimestampHelper.parseDate(mostRecentAvailableVideoDateString)

    val oldestAvailableVideoDate: Date?
        get() = TimestampHelper.parseDate(oldestAvailableVideoDateString)

    val oldestPossibleVideoDate: Date?
        get() = TimestampHelper.parseDate(oldestPossibleVideoDateString)

}

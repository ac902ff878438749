/*
 * Shape of one highlight as Gson reads it from JSON. The type and the interval bounds stay raw
 * strings here, and the mapper parses them later.
 */
package com.alnorel.android.screens.preview.timeline.highlights.data

import com.google.gson.annotations.SerializedName
import com.alnorel.android.core.network.entity.care.CareVideo

data class DailyDiaryHighlightDto(
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String,
    @SerializedName("interval_start") val intervalStart: String,
    @SerializedName("interval_end") val intervalEnd: String,
    @SerializedName("video_records") val videoRecords: List<CareVideo>
)

package com.alnorel.android.screens.preview.timeline.highlights.data

import com.symetec.JsonFieldName
import com.alnorel.android.core.network.entity.care.CareVideo

/**
 * The interval fields stay strings here. The mapper parses them with LocalTime.parse, so they must
 * be ISO local times such as "07:30".
 */
data class DailyDiaryHighlightDto(
    @JsonFieldName("type") val type: String,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("message") val message: String,
    @JsonFieldName("interval_start") val intervalStart: String,
    @JsonFieldName("interval_end") val intervalEnd: String,
    @JsonFieldName("video_records") val videoRecords: List<CareVideo>
)

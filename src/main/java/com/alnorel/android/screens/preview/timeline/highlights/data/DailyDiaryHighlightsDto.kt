package com.alnorel.android.screens.preview.timeline.highlights.data

import com.google.gson.annotations.SerializedName

/**
 * The highlights of one daily diary record, in server order.
 */
data class DailyDiaryHighlightsDto(
    @SerializedName("highlights") val highlights: List<DailyDiaryHighlightDto>
)

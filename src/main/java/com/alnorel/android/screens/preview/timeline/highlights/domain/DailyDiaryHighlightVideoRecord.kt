/*
 * One video in a highlight: ids, a zoned start moment, media and preview URLs, and a duration.
 */
package com.alnorel.android.screens.preview.timeline.highlights.domain

import java.time.ZonedDateTime

data class DailyDiaryHighlightVideoRecord(
    val id: Long,
    val alnorelId: Long,
    val startDate: ZonedDateTime,
    val url: String,
    val previewUrl: String,
    val duration: Long,
)

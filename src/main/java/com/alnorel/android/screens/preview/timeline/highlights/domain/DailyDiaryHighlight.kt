/*
 * One highlight from the repository: its kind, texts, a time-of-day interval with no date, and its
 * videos.
 */
package com.alnorel.android.screens.preview.timeline.highlights.domain

import java.time.LocalTime

data class DailyDiaryHighlight(
    val type: DailyDiaryHighlightType,
    val title: String,
    val message: String,
    val intervalStartTime: LocalTime,
    val intervalEndTime: LocalTime,
    val videoRecords: List<DailyDiaryHighlightVideoRecord>,
)

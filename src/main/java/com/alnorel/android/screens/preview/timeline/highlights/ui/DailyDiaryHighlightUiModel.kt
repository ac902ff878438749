/*
 * UI copy of a highlight with video records as UI models; @Parcelize generates the Parcelable code
 * so it can travel in a Bundle, which needs every property type to be parcelable.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import android.os.Parcelable
import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightType
import java.time.LocalTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class DailyDiaryHighlightUiModel(
    val type: DailyDiaryHighlightType,
    val title: String,
    val message: String,
    val intervalStartTime: LocalTime,
    val intervalEndTime: LocalTime,
    val videoRecords: List<DailyDiaryHighlightVideoRecordUiModel>,
): Parcelable

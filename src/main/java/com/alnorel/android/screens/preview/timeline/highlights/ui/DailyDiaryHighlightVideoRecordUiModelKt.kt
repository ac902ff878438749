/*
 * Converts a domain video record into its Parcelable UI model by copying all six fields unchanged,
 * with no filtering or formatting.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlightVideoRecord

internal fun DailyDiaryHighlightVideoRecord.toUiModel(): DailyDiaryHighlightVideoRecordUiModel {
    with(this) {
        return DailyDiaryHighlightVideoRecordUiModel(
            id = id,
            alnorelId = alnorelId,
            startDate = startDate,
            url = url,
            previewUrl = previewUrl,
            duration = duration,
        )
    }
}

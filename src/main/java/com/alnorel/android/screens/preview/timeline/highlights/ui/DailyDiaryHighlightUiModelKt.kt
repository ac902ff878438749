/*
 * Turns a domain highlight into its UI model by copying each scalar field unchanged and passing
 * every video record through the record-level toUiModel, so the whole tree ends up as UI types.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import com.alnorel.android.screens.preview.timeline.highlights.domain.DailyDiaryHighlight

internal fun DailyDiaryHighlight.toUiModel(): DailyDiaryHighlightUiModel {
    with(this) {
        return DailyDiaryHighlightUiModel(
            type = type,
            title = title,
            message = message,
            intervalStartTime = intervalStartTime,
            intervalEndTime = intervalEndTime,
            videoRecords = videoRecords.map { record -> record.toUiModel() },
        )
    }
}

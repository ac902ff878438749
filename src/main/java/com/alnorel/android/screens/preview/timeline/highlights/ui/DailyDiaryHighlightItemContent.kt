/*
 * Composes one highlight row of a lazy list for a given index, turning a click into a callback
 * with that record's id.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import java.time.format.DateTimeFormatter

private class DailyDiaryHighlightItemContent(
    private val items: List<DailyDiaryHighlightVideoRecordUiModel>,
    private val formatter: DateTimeFormatter?,
    private val onRecordSelected: (Long) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit by { index ->
    val highlight = items[index]
    /**
     * The index must be within items; the click lambda captures this row's recordId, so each row
     * reports its own record.
     */
    DailyDiaryHighlightRow(
        previewUrl = highlight.previewUrl,
        recordTime = highlight.startDate,
        formatter = formatter!!,
        onClick = { onRecordSelected(highlight.recordId) }
    )
}

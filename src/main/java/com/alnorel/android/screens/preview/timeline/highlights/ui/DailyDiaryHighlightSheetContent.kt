/*
 * Composes one sheet entry for each lazy-list index.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class DailyDiaryHighlightSheetContent(
    private val items: List<DailyDiaryHighlightUiModel>,
    private val onTimeSelected: (DailyDiaryHighlightUiModel, Long) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit by { index ->
    val item = items[index]
    /**
     * The selection callback gets both the tapped entry and the record id it reports.
     */
    DailyDiaryHighlightSheetItem(item = item) { recordId ->
        onTimeSelected(item, recordId)
    }
}

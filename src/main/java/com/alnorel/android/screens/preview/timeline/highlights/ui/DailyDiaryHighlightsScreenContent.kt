/*
 * Composes the highlights header from the current UI state.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class DailyDiaryHighlightsScreenContent(
    private val dispatcher: OnBackPressedDispatcher?,
    private val uiState: androidx.compose.runtime.State<State>,
    private val sheetOpen: MutableState<Boolean>
) : @Composable () -> Unit by {
    /**
     * Reading uiState.value here recomposes the header on state changes; back goes through the
     * dispatcher (no-op when null), and a date tap opens the sheet.
     */
    DailyDiaryHighlightsHeader(
        date = uiState.value.dailyDiaryStartDate,
        onBackClick = { dispatcher?.onBackPressed() },
        onDateClick = { sheetOpen.value = true }
    )
}

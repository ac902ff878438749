/*
 * Screen state built once by initialState from the arguments; no shown handler changes it
 * afterwards.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import com.alnorel.android.mvvm.BaseViewModel
import java.time.LocalDateTime

data class State(
    val dailyDiaryStartDate: LocalDateTime,
    val videoUrl: String,
    val highlights: List<DailyDiaryHighlightUiModel>,
    val isCubeOwner: Boolean,
) : BaseViewModel.UiState

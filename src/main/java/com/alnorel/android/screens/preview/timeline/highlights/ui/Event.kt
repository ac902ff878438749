/*
 * UI events the highlights screen sends to its view model, and handleEvent routes each case to one
 * private handler.
 */
package com.alnorel.android.screens.preview.timeline.highlights.ui

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.care.processing.CareVideoActionDetails

sealed interface Event : BaseViewModel.UiEvent {

    data object OpenDailyDiaryVideoFullScreen : Event

    /**
     * Play-click and playback-start feed two separate once-only metrics.
     */
    data object OnDailyDiaryVideoPlayClicked : Event

    data object OnDailyDiaryVideoStarted : Event

    /**
     * highlightItemRecordId becomes the player's initial content within this highlight's records.
     */
    data class OpenDailyDiaryHighlightVideoFullScreen(
        val highlight: DailyDiaryHighlightUiModel,
        val highlightItemRecordId: Long
    ) : Event

    data class OnDailyDiaryMoreAction(
        val processingType: CareVideoActionDetails.Type
    ) : Event

}

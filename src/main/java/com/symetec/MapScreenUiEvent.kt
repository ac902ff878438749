package com.symetec

import com.alnorel.android.mvvm.BaseViewModel
import java.time.LocalDateTime

/**
 * What the history screen asks of [HistoryViewModel].
 */
sealed interface MapScreenUiEvent : BaseViewModel.UiEvent {
    data object RefreshData : MapScreenUiEvent
    data object ToggleShowHeatmap : MapScreenUiEvent
    data object ToggleShowTrace : MapScreenUiEvent
    data object ShowTrackerLocation : MapScreenUiEvent
    data object ShowBoundingBox : MapScreenUiEvent
    data class MapTypeChanged(val mapType: MapType) : MapScreenUiEvent
    data class FromDateTimeSelected(val selectedDateTime: LocalDateTime) : MapScreenUiEvent
    data class ToDateTimeSelected(val selectedDateTime: LocalDateTime) : MapScreenUiEvent

    /** [selectedIndex] is the index of the picked point in the shown trace. */
    data class SelectedPositionChanged(val selectedIndex: Int) : MapScreenUiEvent

    /** Null clears the segment selection. */
    data class SelectedSegmentChanged(val selectedSegmentIndex: Int?) : MapScreenUiEvent
}

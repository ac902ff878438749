/*
 * Defines the two UI events the history view model handles: a CSV stream of locations to load, and
 * a set of location types to keep visible.
 */
package com.alnorel.tracker.settings.devsettings.history

import com.alnorel.android.mvvm.BaseViewModel
import java.io.InputStream

sealed interface HistoryEvent : BaseViewModel.UiEvent {
    data class HistorySelected(
            val inputStream: InputStream,
    ) : HistoryEvent

    data class FilterData(
            val types: Set<HistoryState.Location2.LocationType>
    ) : HistoryEvent
}

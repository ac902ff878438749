package com.symetec

import com.alnorel.android.mvvm.BaseViewModel

/**
 * The walks list: the pages loaded (null before the first load and while a delete runs), whether a
 * load or delete is running, and the unit distances are shown in.
 */
data class WalksListState(
    val paging: PagingModel<Walk>?,
    val isLoading: Boolean,
    val measurementUnit: MeasurementUnit,
) : BaseViewModel.UiState {

    /** No page has been loaded yet. */
    val isInitialLoad: Boolean
        get() = paging == null

    /** More pages wait on the server. */
    val hasMore: Boolean
        get() = paging?.hasNextPage == true

    /** The rows to show: each day's walks under a header with that day, in the order loaded. */
    val walks: List<TrackerListItem>?
        get() = paging?.items?.let { walks ->
            val rows = mutableListOf<TrackerListItem>()
            var lastDay: java.time.LocalDate? = null
            walks.forEach { walk ->
                val day = walk.startDateTime.toLocalDate()
                if (day != lastDay) {
                    rows += TrackerListItem.DateHeader(day)
                    lastDay = day
                }
                rows += TrackerListItem.Tracker(walk)
            }
            rows
        }
}

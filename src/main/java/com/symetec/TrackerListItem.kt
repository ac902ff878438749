package com.symetec

import java.time.LocalDate

/**
 * One row of the walks list: a header for the day the walks below it started on, a walk, or the
 * empty/footer row.
 */
sealed interface TrackerListItem {

    data class DateHeader(val date: LocalDate) : TrackerListItem

    data class Tracker(val walk: Walk) : TrackerListItem

    data object Empty : TrackerListItem
}

package com.symetec

/** Rows the lists add after their items. */
object ListItems {
    /** The footer row shown while more pages are to load. */
    val Loading: TrackerListItem = TrackerListItem.Empty
}

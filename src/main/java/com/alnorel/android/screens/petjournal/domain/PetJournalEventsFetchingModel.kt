/*
 * Bundles a fetched batch of journal events with its pagination state: direction, next page
 * number, whether more pages exist, and the oldest and newest event times, which may be null.
 */
package com.alnorel.android.screens.petjournal.domain

import java.time.ZonedDateTime

data class PetJournalEventsFetchingModel(
    val events: List<PetJournalEventData>,
    val paginationDirection: PetJournalFeedPaginationDirection,
    val nextPage: Int,
    val hasNextPage: Boolean,
    val oldestEventDateTime: ZonedDateTime?,
    val newestEventDateTime: ZonedDateTime?
)

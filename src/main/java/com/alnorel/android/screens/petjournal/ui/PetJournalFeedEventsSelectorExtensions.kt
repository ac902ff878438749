/*
 * Helpers that connect selector types to feed paging: one checks whether a list holds both types,
 * the other maps a type to the direction in which the feed loads more items.
 */
package com.alnorel.android.screens.petjournal.ui

import com.alnorel.android.screens.petjournal.domain.PetJournalFeedPaginationDirection

/**
 * Order and duplicates do not matter; an empty list or a list with one type gives false.
 */
fun List<PetJournalFeedEventsSelectorType>.containsAllTypes() =
    containsAll(listOf(PetJournalFeedEventsSelectorType.RECENT, PetJournalFeedEventsSelectorType.SCHEDULED))

fun PetJournalFeedEventsSelectorType.toPaginationDirection() =
    when(this) {
        PetJournalFeedEventsSelectorType.RECENT -> PetJournalFeedPaginationDirection.BELOW
        PetJournalFeedEventsSelectorType.SCHEDULED -> PetJournalFeedPaginationDirection.ABOVE
    }

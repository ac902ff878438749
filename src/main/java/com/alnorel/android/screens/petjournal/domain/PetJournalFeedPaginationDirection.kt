/*
 * Names the two directions in which a feed page can load: below or above.
 */
package com.alnorel.android.screens.petjournal.domain

enum class PetJournalFeedPaginationDirection {
    BELOW, ABOVE
}

/*
 * Lists the feed tabs that the selector chips and pagination mapping use.
 */
package com.alnorel.android.screens.petjournal.ui

enum class PetJournalFeedEventsSelectorType {
    RECENT, SCHEDULED;
}

/*
 * Declares an empty internal object with no members.
 */
package com.alnorel.android.screens.petjournal.data

internal object PetJournalEventsRemoteKeys

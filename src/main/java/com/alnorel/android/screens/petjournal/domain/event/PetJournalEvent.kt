/*
 * Marker type with no members and not sealed, so each extension's when needs an else branch.
 */
package com.alnorel.android.screens.petjournal.domain.event

interface PetJournalEvent

/*
 * Pairs an image URL, which may be null, with a display name.
 */
package com.alnorel.android.screens.petjournal.ui

data class PetJournalRemoteImageModel(
    val imageUrl: String?,
    val name: String
)

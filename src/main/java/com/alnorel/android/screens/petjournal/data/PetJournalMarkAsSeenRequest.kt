package com.alnorel.android.screens.petjournal.data

import com.symetec.JsonFieldName

/**
 * Serialised with the server field name "seen_ids".
 */
data class PetJournalMarkAsSeenRequest(
    @field:JsonFieldName("seen_ids")
    val seenIds: List<String>
)

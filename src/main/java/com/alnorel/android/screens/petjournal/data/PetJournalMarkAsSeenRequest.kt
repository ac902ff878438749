/*
 * Gson request body whose seenIds list is serialized under the key seen_ids.
 */
package com.alnorel.android.screens.petjournal.data

import com.google.gson.annotations.SerializedName

data class PetJournalMarkAsSeenRequest(
    @field:SerializedName("seen_ids")
    val seenIds: List<String>
)

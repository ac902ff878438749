/*
 * Holds one page of journal items along with the server's total item count.
 */
package com.alnorel.android.screens.petjournal.data

import com.google.gson.annotations.SerializedName

data class PetJournalEventsDto(

    @SerializedName("total_items")
    var totalItems: Int,

    @SerializedName("items")
    var items: List<PetJournalEventDataDto>
)

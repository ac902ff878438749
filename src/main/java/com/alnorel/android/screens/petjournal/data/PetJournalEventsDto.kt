package com.alnorel.android.screens.petjournal.data

import com.symetec.JsonFieldName

/**
 * totalItems is sent separately from items, so it need not equal items.size.
 */
data class PetJournalEventsDto(

    @JsonFieldName("total_items")
    var totalItems: Int,

    @JsonFieldName("items")
    var items: List<PetJournalEventDataDto>
)

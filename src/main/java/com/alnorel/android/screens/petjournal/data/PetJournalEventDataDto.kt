package com.alnorel.android.screens.petjournal.data

import com.symetec.JsonAdapter
import com.symetec.JsonFieldName
import com.symetec.ZonedDateTimeAdapter
import com.alnorel.android.screens.petjournal.data.event.PetJournalEventDto
import java.time.ZonedDateTime

/**
 * One journal item. When it is built by PetJournalEventDataDeserializer, createdAt is read from
 * datetime, and event is null for an unrecognised eventType.
 */
data class PetJournalEventDataDto(

    @JsonFieldName("id")
    val id: String,

    @JsonFieldName("seen")
    val isSeen: Boolean,

    @JsonFieldName("created_at")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val createdAt: ZonedDateTime,

    @JsonFieldName("event_type")
    val eventType: String,

    @JsonFieldName("event")
    /**
     * See deserializer [PetJournalEventDataDeserializer]
     */
    val event: PetJournalEventDto?
)

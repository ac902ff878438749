/*
 * Holds one journal item: shared metadata plus an event whose concrete class depends on eventType.
 */
package com.alnorel.android.screens.petjournal.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.symetec.ZonedDateTimeAdapter
import com.alnorel.android.screens.petjournal.data.event.PetJournalEventDto
import java.time.ZonedDateTime

/**
 * event is nullable because the deserializer leaves it null for unrecognised event types.
 */
data class PetJournalEventDataDto(

    @SerializedName("id")
    val id: String,

    @SerializedName("seen")
    val isSeen: Boolean,

    @SerializedName("created_at")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val createdAt: ZonedDateTime,

    @SerializedName("event_type")
    val eventType: String,

    @SerializedName("event")
    /**
     * See deserializer [PetJournalEventDataDeserializer]
     */
    val event: PetJournalEventDto?
)

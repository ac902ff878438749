/*
 * Forms the top-level body for updating a manual journal event. Gson writes seen, datetime and
 * event_type as plain values and nests the PetJournalManualEventDataUpdateRequest as an object
 * under event. All values are private and fixed by the constructor. Equality and hashing include
 * the nested request through its own equals and hashCode.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalManualEventUpdateRequest(
        @SerializedName("seen")
        private val isSeen: Boolean,
        @SerializedName("datetime")
        private val dateTime: String,
        @SerializedName("event_type")
        private val eventType: String,
        @SerializedName("event")
        private val eventData: PetJournalManualEventDataUpdateRequest
) {
    override fun toString(): String {
        return "PetJournalManualEventUpdateRequest(isSeen=$isSeen, dateTime=$dateTime, eventType=$eventType, eventData=$eventData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalManualEventUpdateRequest) return false

        if (isSeen != other.isSeen) return false
        if (dateTime != other.dateTime) return false
        if (eventType != other.eventType) return false
        if (eventData != other.eventData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSeen.hashCode()
        result = 31 * result + dateTime.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + eventData.hashCode()
        return result
    }
}

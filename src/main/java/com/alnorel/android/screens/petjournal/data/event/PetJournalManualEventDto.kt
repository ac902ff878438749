/*
 * Reads a manual journal entry from JSON via Gson: a category, a description and the ids of the
 * pets it concerns. All three are lateinit and set only by reflection.
 * PetJournalManualEventDataUpdateRequest serializes the same three keys for updates.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalManualEventDto protected constructor() : PetJournalEventDto() {

    @SerializedName("category")
    lateinit var category: String
        private set
    @SerializedName("description")
    lateinit var description: String
        private set
    /**
     * If pet_ids is missing or null, this stays unset. The last step of equals, hashCode and
     * toString then throws UninitializedPropertyAccessException.
     */
    @SerializedName("pet_ids")
    lateinit var petIds: List<Long>
        private set

    override fun toString(): String {
        return "PetJournalManualEventDto(category=$category, description=$description, petIds=$petIds)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalManualEventDto) return false

        if (category != other.category) return false
        if (description != other.description) return false
        if (petIds != other.petIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + petIds.hashCode()
        return result
    }
}

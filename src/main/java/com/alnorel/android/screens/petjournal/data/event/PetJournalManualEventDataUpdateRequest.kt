/*
 * Builds the inner body of a manual event update, which Gson serializes as pet_ids, category and
 * description. It is nested under the event key of PetJournalManualEventUpdateRequest. Values are
 * private and fixed at construction, and equality and hashing rely on the explicit overrides here.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalManualEventDataUpdateRequest(
        @SerializedName("pet_ids")
        private val petIds: List<Long>,
        @SerializedName("category")
        private val category: String,
        @SerializedName("description")
        private val description: String
) {

    override fun toString(): String {
        return "PetJournalManualEventDataUpdateRequest(petIds=$petIds, category=$category, description=$description)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalManualEventDataUpdateRequest) return false

        // List equality is element-wise and order-sensitive, so pet ids [1, 2] and [2, 1] make
        // unequal requests.
        if (petIds != other.petIds) return false
        if (category != other.category) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = petIds.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }
}

/*
 * Holds a tracker upsell card decoded by Gson from five string keys, each written by reflection
 * past its private setter after the protected constructor runs. It mirrors
 * PetJournalCareUpsellEventDto minus description. The two never compare equal, because equals
 * first checks for this exact final class. Any missing or null key leaves a lateinit field unset,
 * and toString, equals or hashCode then throw UninitializedPropertyAccessException.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalTrackerUpsellEventDto protected constructor() : PetJournalEventDto() {

    @SerializedName("title")
    lateinit var title: String
        private set
    @SerializedName("avatar_image_url")
    lateinit var avatarImageUrl: String
        private set
    @SerializedName("image_url")
    lateinit var imageUrl: String
        private set
    @SerializedName("cta_url")
    lateinit var ctaUrl: String
        private set
    @SerializedName("cta_text")
    lateinit var ctaText: String
        private set

    override fun toString(): String {
        return "PetJournalTrackerUpsellEventDto(title=$title, avatarImageUrl=$avatarImageUrl, imageUrl=$imageUrl, ctaUrl=$ctaUrl, ctaText=$ctaText)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalTrackerUpsellEventDto) return false

        if (title != other.title) return false
        if (avatarImageUrl != other.avatarImageUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (ctaUrl != other.ctaUrl) return false
        if (ctaText != other.ctaText) return false

        return true
    }

    override fun hashCode(): Int {
        // With title hashing to 2 and avatarImageUrl to 3, the next line yields 31 * 2 + 3 = 65.
        var result = title.hashCode()
        result = 31 * result + avatarImageUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + ctaUrl.hashCode()
        result = 31 * result + ctaText.hashCode()
        return result
    }
}

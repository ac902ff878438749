/*
 * Carries an upsell card that Gson reads from JSON: six string fields, each bound to its
 * snake_case key. The setters are private, so the fields are set only by reflection after the
 * protected constructor runs. Every field is lateinit, so a key that is missing or null in the
 * payload shows up later. It surfaces as UninitializedPropertyAccessException from the first
 * getter, toString, equals or hashCode that reads it.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalCareUpsellEventDto protected constructor() : PetJournalEventDto() {

    @SerializedName("title")
    lateinit var title: String
        private set
    @SerializedName("description")
    lateinit var description: String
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
        return "PetJournalCareUpsellEventDto(title=$title, description=$description, avatarImageUrl=$avatarImageUrl, imageUrl=$imageUrl, ctaUrl=$ctaUrl, ctaText=$ctaText)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this type check accepts only instances of exactly this class,
        // never a sibling event with the same text.
        if (other !is PetJournalCareUpsellEventDto) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (avatarImageUrl != other.avatarImageUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (ctaUrl != other.ctaUrl) return false
        if (ctaText != other.ctaText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + avatarImageUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + ctaUrl.hashCode()
        result = 31 * result + ctaText.hashCode()
        return result
    }
}

/*
 * Describes an emergency-fund upsell card that Gson fills from JSON through the protected
 * no-argument constructor. Its four lateinit string fields are written by reflection past their
 * private setters. Unlike the care and tracker upsell classes, it has no image_url key. A missing
 * or null key leaves its field unset, and toString, equals or hashCode then throws
 * UninitializedPropertyAccessException.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalEmergencyFundUpsellEventDto protected constructor() : PetJournalEventDto() {

    @SerializedName("title")
    lateinit var title: String
        private set
    @SerializedName("avatar_image_url")
    lateinit var avatarImageUrl: String
        private set
    @SerializedName("cta_url")
    lateinit var ctaUrl: String
        private set
    @SerializedName("cta_text")
    lateinit var ctaText: String
        private set

    override fun toString(): String {
        return "PetJournalEmergencyFundUpsellEventDto(title=$title, avatarImageUrl=$avatarImageUrl, ctaUrl=$ctaUrl, ctaText=$ctaText)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalEmergencyFundUpsellEventDto) return false

        if (title != other.title) return false
        if (avatarImageUrl != other.avatarImageUrl) return false
        if (ctaUrl != other.ctaUrl) return false
        if (ctaText != other.ctaText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + avatarImageUrl.hashCode()
        result = 31 * result + ctaUrl.hashCode()
        result = 31 * result + ctaText.hashCode()
        return result
    }
}

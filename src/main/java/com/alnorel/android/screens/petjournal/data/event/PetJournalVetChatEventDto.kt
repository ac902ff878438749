/*
 * Gson-mapped vet chat feed event whose three string fields are set from the payload keys named in
 * the SerializedName annotations; equals, hashCode and toString are all built from those same
 * three fields.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

/**
 * A vet chat message in the feed; built only by reflection, and all three strings must be present
 * in the payload.
 */
class PetJournalVetChatEventDto protected constructor() : PetJournalEventDto() {

    /**
     * Because these are lateinit, reading any of them before Gson fills it throws
     * UninitializedPropertyAccessException, and toString, equals and hashCode all read them.
     */
    @SerializedName("message")
    lateinit var message: String
        private set
    @SerializedName("vet_avatar_url")
    lateinit var vetAvatarUrl: String
        private set
    @SerializedName("chat_url")
    lateinit var chatUrl: String
        private set

    override fun toString(): String {
        return "PetJournalVetChatEventDto(message=$message, vetAvatarUrl=$vetAvatarUrl, chatUrl=$chatUrl)"
    }

    /**
     * Only this class's three fields are compared; super.equals is not called.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalVetChatEventDto) return false

        if (message != other.message) return false
        if (vetAvatarUrl != other.vetAvatarUrl) return false
        if (chatUrl != other.chatUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + vetAvatarUrl.hashCode()
        result = 31 * result + chatUrl.hashCode()
        return result
    }
}

/*
 * Holds a family invitation event that Gson builds from JSON: the inviting user's id, name and
 * picture, plus a device id and a pending flag. The numeric and boolean fields start at 0 and
 * false through the protected constructor, and they keep those values when their keys are missing.
 * The two strings are lateinit, so their absence makes toString, equals and hashCode throw.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalInvitedAsFamilyEventDto protected constructor() : PetJournalEventDto() {

    @SerializedName("user_id")
    var userId: Long = 0
        private set
    @SerializedName("user_name")
    lateinit var userName: String
        private set
    @SerializedName("user_profile_picture")
    lateinit var userProfilePicture: String
        private set

    @SerializedName("device_id")
    var deviceId: Long = 0
        private set
    @SerializedName("pending")
    var isPending: Boolean = false
        private set

    override fun toString(): String {
        return "PetJournalInvitedAsFamilyEventDto(userId=$userId, userName=$userName, userProfilePicture=$userProfilePicture, deviceId=$deviceId, isPending=$isPending)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalInvitedAsFamilyEventDto) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (userProfilePicture != other.userProfilePicture) return false
        if (deviceId != other.deviceId) return false
        if (isPending != other.isPending) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userProfilePicture.hashCode()
        result = 31 * result + deviceId.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, so toggling the pending flag
        // changes the final hash by 6.
        result = 31 * result + isPending.hashCode()
        return result
    }
}

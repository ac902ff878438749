/*
 * Represents a play session event read by Gson, naming the user who played and the device used.
 * Its fields and JSON keys match PetJournalInvitedAsFriendEventDto exactly, so only the concrete
 * type tells the two apart. equals starts with a type check, so it never treats an instance of
 * that class as equal to this one. Long ids default to 0 when absent. Missing or null string keys
 * leave lateinit fields unset and make toString, equals and hashCode throw.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalPlayEventDto protected constructor() : PetJournalEventDto() {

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
    @SerializedName("device_type")
    lateinit var deviceType: String
        private set
    @SerializedName("device_name")
    lateinit var deviceName: String
        private set

    override fun toString(): String {
        return "PetJournalPlayEventDto(userId=$userId, userName=$userName, userProfilePicture=$userProfilePicture, deviceId=$deviceId, deviceType=$deviceType, deviceName=$deviceName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalPlayEventDto) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (userProfilePicture != other.userProfilePicture) return false
        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false
        if (deviceName != other.deviceName) return false

        return true
    }

    override fun hashCode(): Int {
        // userId seeds the fold, and the remaining five fields follow in declaration order. The
        // Int arithmetic wraps silently on overflow.
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userProfilePicture.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + deviceName.hashCode()
        return result
    }
}

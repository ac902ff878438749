/*
 * Models a friend invitation event filled by Gson, combining the inviting user's id, name and
 * picture with the device's id, type and name. The protected no-argument constructor lets Gson
 * create it, and reflection writes past the private setters. Long fields default to 0, but the
 * four lateinit strings must be present and non-null. Otherwise any read of them, including
 * toString, equals and hashCode, throws UninitializedPropertyAccessException.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalInvitedAsFriendEventDto protected constructor() : PetJournalEventDto() {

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
        return "PetJournalInvitedAsFriendEventDto(userId=$userId, userName=$userName, userProfilePicture=$userProfilePicture, deviceId=$deviceId, deviceType=$deviceType, deviceName=$deviceName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check matches only this exact type. A play event with
        // identical field values is never equal to it.
        if (other !is PetJournalInvitedAsFriendEventDto) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (userProfilePicture != other.userProfilePicture) return false
        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false
        if (deviceName != other.deviceName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + userProfilePicture.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + deviceName.hashCode()
        return result
    }
}

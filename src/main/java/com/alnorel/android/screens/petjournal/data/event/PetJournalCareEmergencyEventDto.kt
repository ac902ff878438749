/*
 * Holds a care emergency event as Gson fills it from JSON. Each field takes the value under its
 * @SerializedName key, written by reflection past the private setters. The protected no-argument
 * constructor leaves the two Long ids at 0 until Gson overwrites them. toString, equals and
 * hashCode read every field, so all three throw UninitializedPropertyAccessException if any of the
 * three string keys was missing or null.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalCareEmergencyEventDto protected constructor() : PetJournalEventDto() {

    @SerializedName("device_id")
    var deviceId: Long = 0
        private set
    @SerializedName("device_type")
    lateinit var deviceType: String
        private set
    @SerializedName("emergency_type")
    lateinit var emergencyType: String
        private set

    @SerializedName("care_record_id")
    var careRecordId: Long = 0
        private set
    @SerializedName("care_record_preview_url")
    lateinit var careRecordPreviewUrl: String
        private set

    override fun toString(): String {
        return "PetJournalCareEmergencyEventDto(deviceId=$deviceId, deviceType=$deviceType, emergencyType=$emergencyType, careRecordId=$careRecordId, careRecordPreviewUrl=$careRecordPreviewUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalCareEmergencyEventDto) return false

        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false
        if (emergencyType != other.emergencyType) return false
        if (careRecordId != other.careRecordId) return false
        if (careRecordPreviewUrl != other.careRecordPreviewUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded with the usual multiplier of 31, in declaration order. Long.hashCode
        // mixes the high and low 32 bits, so a deviceId of 5 starts the result at 5. Int overflow
        // in the later steps wraps silently.
        var result = deviceId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + emergencyType.hashCode()
        result = 31 * result + careRecordId.hashCode()
        result = 31 * result + careRecordPreviewUrl.hashCode()
        return result
    }
}

/*
 * Represents a daily diary event parsed by Gson, pairing a device with a care record and its
 * preview URL. The two Long fields fall back to 0 when their keys are absent. The two lateinit
 * strings stay unset in that case and make toString, equals and hashCode throw
 * UninitializedPropertyAccessException.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalDailyDiaryEventDto protected constructor() : PetJournalEventDto() {

    @SerializedName("device_id")
    var deviceId: Long = 0
        private set
    @SerializedName("device_type")
    lateinit var deviceType: String
        private set

    @SerializedName("care_record_id")
    var careRecordId: Long = 0
        private set
    @SerializedName("care_record_preview_url")
    lateinit var careRecordPreviewUrl: String
        private set

    override fun toString(): String {
        return "PetJournalDailyDiaryEventDto(deviceId=$deviceId, deviceType=$deviceType, careRecordId=$careRecordId, careRecordPreviewUrl=$careRecordPreviewUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalDailyDiaryEventDto) return false

        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false
        if (careRecordId != other.careRecordId) return false
        if (careRecordPreviewUrl != other.careRecordPreviewUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order, so with deviceId 1 and a deviceType hash of 10
        // the result so far is 31 * 1 + 10 = 41. Reordering these lines changes every hash.
        var result = deviceId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + careRecordId.hashCode()
        result = 31 * result + careRecordPreviewUrl.hashCode()
        return result
    }
}

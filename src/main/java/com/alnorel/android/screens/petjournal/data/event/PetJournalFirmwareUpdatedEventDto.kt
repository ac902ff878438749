/*
 * Records a firmware update for one device as parsed by Gson. deviceId defaults to 0 if its key is
 * absent. Device type, name and soft_version are lateinit strings that must arrive non-null, or
 * any getter, toString, equals or hashCode call throws UninitializedPropertyAccessException.
 */
package com.alnorel.android.screens.petjournal.data.event

import com.google.gson.annotations.SerializedName

class PetJournalFirmwareUpdatedEventDto protected constructor() : PetJournalEventDto() {

    @SerializedName("device_id")
    var deviceId: Long = 0
        private set
    @SerializedName("device_type")
    lateinit var deviceType: String
        private set
    @SerializedName("device_name")
    lateinit var deviceName: String
        private set
    /**
     * equals compares this as plain text, so two versions that differ only in formatting count as
     * different.
     */
    @SerializedName("soft_version")
    lateinit var softVersion: String
        private set

    override fun toString(): String {
        return "PetJournalFirmwareUpdatedEventDto(deviceId=$deviceId, deviceType=$deviceType, deviceName=$deviceName, softVersion=$softVersion)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetJournalFirmwareUpdatedEventDto) return false

        if (deviceId != other.deviceId) return false
        if (deviceType != other.deviceType) return false
        if (deviceName != other.deviceName) return false
        if (softVersion != other.softVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + softVersion.hashCode()
        return result
    }
}

/*
 * Read-only settings record for one pet and its device, mapped by Gson. Value equality, hashing
 * and the text form are written by hand, and each covers all thirteen constructor properties in
 * declaration order. Adding, removing or renaming a property means updating equals, hashCode and
 * toString together; otherwise equal objects could hash differently or print stale fields.
 */
package com.symetec
import com.google.gson.annotations.SerializedName

/**
 * Settings payload whose @SerializedName names give each field's serialized key; lostModeDurationType is
 * stored under the key liveLocationDurationType.
 */
class SettingsConfig(
    @field:SerializedName("ownerId") val ownerId: Long,

    @field:SerializedName("petId") val petId: Long,

    @field:SerializedName("petName") val petName: String,

    @field:SerializedName("deviceId") val deviceId: String,

    @field:SerializedName("imei") val imei: String,

    @field:SerializedName("measurementUnitsType") val measurementUnitsType: MeasurementUnit,

    @field:SerializedName("liveLocationDurationType") val lostModeDurationType: LiveDurationType,

    @field:SerializedName("frequencyConfigType") val frequencyConfigType: FrequencyConfigType,

    @field:SerializedName("activityGoal") val activityGoal: Int?,

    @field:SerializedName("areNotificationsEnabled") val areNotificationsEnabled: Boolean,

    @field:SerializedName("areFenceEnterNotificationsEnabled") val areFenceEnterNotificationsEnabled: Boolean,

    @field:SerializedName("areFenceExitNotificationsEnabled") val areFenceExitNotificationsEnabled: Boolean,

    @field:SerializedName("areActivityStreakNotificationsEnabled") val areActivityStreakNotificationsEnabled: Boolean,
) {
    /**
     * Compares properties in declaration order with == and returns false at the first mismatch.
     * The typed fields such as measurementUnitsType rely on their own equals, and activityGoal
     * matches only when both are null or both hold the same Int.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other type before any property is read.
        if (other !is SettingsConfig) return false

        if (ownerId != other.ownerId) return false
        if (petId != other.petId) return false
        if (petName != other.petName) return false
        if (deviceId != other.deviceId) return false
        if (imei != other.imei) return false
        if (measurementUnitsType != other.measurementUnitsType) return false
        if (lostModeDurationType != other.lostModeDurationType) return false
        if (frequencyConfigType != other.frequencyConfigType) return false
        if (activityGoal != other.activityGoal) return false
        if (areNotificationsEnabled != other.areNotificationsEnabled) return false
        if (areFenceEnterNotificationsEnabled != other.areFenceEnterNotificationsEnabled) return false
        if (areFenceExitNotificationsEnabled != other.areFenceExitNotificationsEnabled) return false
        if (areActivityStreakNotificationsEnabled != other.areActivityStreakNotificationsEnabled) return false

        return true
    }

    /**
     * Folds the same properties that equals compares, multiplying by 31 at each step, so equal
     * objects always hash equally. Int overflow wraps, and only the resulting bit pattern matters.
     * Example: ownerId 1 gives 1, then petId 2 gives 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = ownerId.hashCode()
        result = 31 * result + petId.hashCode()
        result = 31 * result + petName.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + imei.hashCode()
        result = 31 * result + measurementUnitsType.hashCode()
        result = 31 * result + lostModeDurationType.hashCode()
        result = 31 * result + frequencyConfigType.hashCode()
        // A null activityGoal contributes 0, so null and a goal of 0 fold the same way; equals
        // still tells them apart.
        result = 31 * result + (activityGoal?.hashCode() ?: 0)
        result = 31 * result + areNotificationsEnabled.hashCode()
        result = 31 * result + areFenceEnterNotificationsEnabled.hashCode()
        result = 31 * result + areFenceExitNotificationsEnabled.hashCode()
        result = 31 * result + areActivityStreakNotificationsEnabled.hashCode()
        return result
    }

    /**
     * Prints every property, including imei and deviceId, so logging this object writes those
     * values out.
     */
    override fun toString(): String {
        return "SettingsConfig(ownerId=$ownerId, petId=$petId, petName=$petName, deviceId=$deviceId, imei=$imei, measurementUnitsType=$measurementUnitsType, lostModeDurationType=$lostModeDurationType, frequencyConfigType=$frequencyConfigType, activityGoal=$activityGoal, areNotificationsEnabled=$areNotificationsEnabled, areFenceEnterNotificationsEnabled=$areFenceEnterNotificationsEnabled, areFenceExitNotificationsEnabled=$areFenceExitNotificationsEnabled, areActivityStreakNotificationsEnabled=$areActivityStreakNotificationsEnabled)"
    }
}

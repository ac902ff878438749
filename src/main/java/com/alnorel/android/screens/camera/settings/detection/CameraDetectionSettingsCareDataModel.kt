/*
 * Value holder describing a care entry for the detection settings screen: its id, on/off state,
 * name and two trial or plan flags. Equality and hashing use all five fields in declaration order.
 */
package com.alnorel.android.screens.camera.settings.detection

class CameraDetectionSettingsCareDataModel(
    val id: Long,
    val isEnabled: Boolean,
    val name: String,
    val isSuggestFreeTrial: Boolean,
    val isFreeLegacyPlan: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraDetectionSettingsCareDataModel) return false
        if (id != other.id) return false
        if (isEnabled != other.isEnabled) return false
        if (name != other.name) return false
        if (isSuggestFreeTrial != other.isSuggestFreeTrial) return false
        if (isFreeLegacyPlan != other.isFreeLegacyPlan) return false
        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together, so ids beyond Int range still
        // spread; the other fields follow with the 31 multiplier.
        var result = id.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isSuggestFreeTrial.hashCode()
        result = 31 * result + isFreeLegacyPlan.hashCode()
        return result
    }

    override fun toString(): String {
        return "CameraDetectionSettingsCareDataModel(" +
            "id=$id, " +
            "isEnabled=$isEnabled, " +
            "name=$name, " +
            "isSuggestFreeTrial=$isSuggestFreeTrial, " +
            "isFreeLegacyPlan=$isFreeLegacyPlan" +
            ")"
    }
}

/*
 * Holds stored onboarding tracker state; the raw initialization fields stay private and are read
 * only through getInitializedBy, which fills in a default.
 */
package com.alnorel.android.screens.onboarding.data

import com.google.gson.annotations.SerializedName

data class OnboardingTrackerDataDto(
    @SerializedName("isInitialized")
    private val isInitialized: Boolean,

    @SerializedName("isHidden")
    val isHidden: Boolean,

    @SerializedName("displayedSessions")
    val displayedSessions: Int,

    @SerializedName("isSuccessDialogShown")
    val isSuccessDialogShown: Boolean,

    @SerializedName("initializedBy")
    private val initializedBy: List<OnboardingDeviceTypeDto>?,
) {

    // Falls back to CAMERA when initialized without any recorded device
    fun getInitializedBy(): List<OnboardingDeviceTypeDto> {
        val result = initializedBy ?: emptyList()
        // Example: initialized with null or empty gives [CAMERA]; [TRACKER, TRACKER] gives
        // [TRACKER]; not initialized with null gives [].
        return (if (isInitialized && result.isEmpty()) listOf(OnboardingDeviceTypeDto.CAMERA)
        else result).distinct()
    }
}

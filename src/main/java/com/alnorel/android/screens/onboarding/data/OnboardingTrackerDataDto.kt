package com.alnorel.android.screens.onboarding.data

import com.symetec.p69

data class OnboardingTrackerDataDto(
    @p69("isInitialized")
    private val isInitialized: Boolean,

    @p69("isHidden")
    val isHidden: Boolean,

    @p69("displayedSessions")
    val displayedSessions: Int,

    @p69("isSuccessDialogShown")
    val isSuccessDialogShown: Boolean,

    @p69("initializedBy")
    private val initializedBy: List<OnboardingDeviceTypeDto>?,
) {

    // Falls back to CAMERA when initialized without any recorded device
    fun getInitializedBy(): List<OnboardingDeviceTypeDto> {
        // A missing list is treated as empty.
        val result = initializedBy ?: emptyList()
        // Example: initialized with null or [] gives [CAMERA]; [TRACKER, TRACKER] gives [TRACKER];
        // uninitialized with [] stays [].
        return (if (isInitialized && result.isEmpty()) listOf(OnboardingDeviceTypeDto.CAMERA)
        else result).distinct()
    }
}

/*
 * Stored onboarding state whose defaults describe a fresh user; isInitialized is worked out from
 * initializedBy.
 */
package com.alnorel.android.screens.onboarding.domain

data class OnboardingTrackerData(
    val isHidden: Boolean = false,
    val displayedSessions: Int = 0,
    val isSuccessDialogShown: Boolean = false,
    val initializedBy: List<OnboardingDeviceType> = emptyList()
) {
    val isInitialized: Boolean = initializedBy.isNotEmpty()

    fun withDeviceInitialized(onboardingDeviceType: OnboardingDeviceType): OnboardingTrackerData {
        // Puts the type first and drops repeats, keeping each first occurrence: [CAMERA] plus
        // TRACKER gives [TRACKER, CAMERA].
        return copy(initializedBy = (listOf(onboardingDeviceType) + this.initializedBy).distinct())
    }
}

/*
 * Pairs an onboarding tracker with devices info and derives two display flags from the tracker's
 * state.
 */
package com.alnorel.android.screens.onboarding.ui

import com.alnorel.android.screens.onboarding.domain.OnboardingTracker

data class OnboardingTrackerUiModel(
    val onboardingTracker: OnboardingTracker,
    val onboardingDevicesInfo: OnboardingDevicesInfo
) {

    /**
     * True if any one of these holds: the tracker is uninitialized, hidden or completed.
     */
    val isActionRequired: Boolean
        get() {
            return !this.onboardingTracker.isInitialized || this.onboardingTracker.isHidden || this.onboardingTracker.isCompleted
        }

    val isStepInProgress: Boolean
        get() {
            return this.onboardingTracker.isCompleted && !this.onboardingTracker.isSuccessDialogShown
        }
}

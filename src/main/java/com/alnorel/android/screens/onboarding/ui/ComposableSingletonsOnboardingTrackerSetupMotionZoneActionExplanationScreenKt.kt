/*
 * Holds a composable lambda that renders the motion zone action explanation screen with both
 * callbacks doing nothing.
 */
package com.alnorel.android.screens.onboarding.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOnboardingTrackerSetupMotionZoneActionExplanationScreenKt {
    // Shows the screen with no-op callbacks
    var screenWithNoOpActions: @Composable () -> Unit = {
        OnboardingTrackerSetupMotionZoneActionExplanationScreen({}, {})
    }
}

/*
 * Identifies which kind of device initialized onboarding.
 */
package com.alnorel.android.screens.onboarding.domain

enum class OnboardingDeviceType {
    CAMERA,
    TRACKER
}

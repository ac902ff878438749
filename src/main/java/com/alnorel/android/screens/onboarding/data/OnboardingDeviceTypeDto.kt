/*
 * Device kinds recorded in tracker data; CAMERA is the fallback initializer.
 */
package com.alnorel.android.screens.onboarding.data

enum class OnboardingDeviceTypeDto {
    CAMERA, TRACKER
}

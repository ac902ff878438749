/*
 * Models the devices onboarding can be set up for: a tracker that carries no data, or a camera
 * with setup flags and a capability set from which treat and laser support are read.
 */
package com.alnorel.android.screens.onboarding.domain

import com.alnorel.android.model.types.Capability

sealed interface OnboardingDevice {

    data object Tracker : OnboardingDevice

    data class Camera(
        val isPetAdded: Boolean,
        val isCareEnabled: Boolean,
        val isDailyDiaryEnabled: Boolean,
        val isMotionZoneSupported: Boolean,
        val capabilities: Set<Capability>
    ) : OnboardingDevice {
        val hasTreats get() = capabilities.contains(Capability.TREATS)
        val hasLaser get() = capabilities.contains(Capability.LASER)
    }
}

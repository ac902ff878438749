/*
 * Carries onboarding device data as a parcelable argument: Tracker holds nothing, while Camera
 * copies the feature flags and capabilities of an OnboardingDevice.Camera.
 */
package com.alnorel.android.screens.onboarding.ui

import android.os.Parcelable
import com.alnorel.android.model.types.Capability
import com.alnorel.android.screens.onboarding.domain.OnboardingDevice
import kotlinx.parcelize.Parcelize

sealed class OnboardingDeviceArgument {
    @Parcelize
    object Tracker : OnboardingDeviceArgument(), Parcelable

    @Parcelize
    data class Camera(
        val isPetAdded: Boolean,
        val isCareEnabled: Boolean,
        val isDailyDiaryEnabled: Boolean,
        val isMotionZoneSupported: Boolean,
        val capabilities: Set<Capability>
    ) : OnboardingDeviceArgument(), Parcelable

    companion object {
        /**
         * Copies all five fields one to one, so the argument mirrors the domain camera as it was
         * at call time.
         */
        fun fromDeviceCamera(camera: OnboardingDevice.Camera) = Camera(
            isPetAdded = camera.isPetAdded,
            isCareEnabled = camera.isCareEnabled,
            isDailyDiaryEnabled = camera.isDailyDiaryEnabled,
            isMotionZoneSupported = camera.isMotionZoneSupported,
            capabilities = camera.capabilities
        )
    }
}

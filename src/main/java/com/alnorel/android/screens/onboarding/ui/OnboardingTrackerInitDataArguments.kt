/*
 * Parcelable onboarding arguments that convert into the domain OnboardingTrackerInitData; the
 * devices info travels along, but toInitData does not read it.
 */
package com.alnorel.android.screens.onboarding.ui

import android.os.Parcelable

import com.alnorel.android.screens.onboarding.domain.OnboardingDevice
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInitData

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingTrackerInitDataArguments(
    val info: OnboardingDevicesInfo,
    val camera: OnboardingDeviceArgument.Camera?,
    val tracker: OnboardingDeviceArgument.Tracker?
) : Parcelable {

    /**
     * Maps each present argument to its domain device and lets createOrNull decide whether init
     * data exists; absent arguments pass through as null.
     */
    fun toInitData(): OnboardingTrackerInitData? = OnboardingTrackerInitData.createOrNull(
        camera = camera?.toDeviceCamera(),
        tracker = tracker?.toDeviceTracker()
    )

    private fun OnboardingDeviceArgument.Camera.toDeviceCamera() = OnboardingDevice.Camera(
        isPetAdded = isPetAdded,
        isCareEnabled = isCareEnabled,
        isDailyDiaryEnabled = isDailyDiaryEnabled,
        isMotionZoneSupported = isMotionZoneSupported,
        capabilities = capabilities
    )

    /**
     * Tracker carries no fields, so only whether the tracker argument is non-null matters.
     */
    private fun OnboardingDeviceArgument.Tracker.toDeviceTracker() = OnboardingDevice.Tracker
}

/*
 * Holds an optional camera and tracker, which OnboardingTrackerMapper passes to each action type's
 * requirement check.
 */
package com.alnorel.android.screens.onboarding.domain

data class OnboardingTrackerInitData(
    val camera: OnboardingDevice.Camera? = null,
    val tracker: OnboardingDevice.Tracker? = null,
) {

    companion object {

        /**
         * Returns null instead of an instance when both the camera and the tracker are null.
         */
        fun createOrNull(
            camera: OnboardingDevice.Camera?,
            tracker: OnboardingDevice.Tracker?
        ): OnboardingTrackerInitData? =
            if (camera == null && tracker == null) null else OnboardingTrackerInitData(camera, tracker)
    }
}

/*
 * Enum that ties each onboarding action to one OnboardingDeviceType, with a lookup that lists the
 * actions for a given type.
 */
package com.alnorel.android.screens.onboarding.domain

/**
 * The onboarding actions, each offered for the kind of device that starts it (camera or tracker).
 */
enum class OnboardingActionType(val deviceType: OnboardingDeviceType) {
    SETUP_DEVICE(OnboardingDeviceType.CAMERA),
    TOSS_TREAT(OnboardingDeviceType.CAMERA),
    PLAY_WITH_LASER(OnboardingDeviceType.CAMERA),
    ADD_YOUR_PET(OnboardingDeviceType.CAMERA),
    ADJUST_MOTION_SETTINGS(OnboardingDeviceType.CAMERA),
    START_THREE_LIVE_STREAMS(OnboardingDeviceType.CAMERA),
    CHECK_VIDEO_HISTORY(OnboardingDeviceType.CAMERA),
    INTERACT_WITH_SMART_ALERTS(OnboardingDeviceType.CAMERA),
    DAILY_DIARY(OnboardingDeviceType.CAMERA),
    SETUP_MOTION_ZONE(OnboardingDeviceType.CAMERA),
    SETUP_GEOFENCE(OnboardingDeviceType.CAMERA),
    SETUP_TRACKER(OnboardingDeviceType.TRACKER),
    TRACKER_WALK(OnboardingDeviceType.TRACKER),
    TRACKER_LOST_DOG(OnboardingDeviceType.TRACKER),
    TRACKER_HOME(OnboardingDeviceType.TRACKER);

    companion object {
        /**
         * Filters entries in declaration order into a new list: CAMERA gives the eleven actions
         * from SETUP_DEVICE to SETUP_GEOFENCE, TRACKER gives the four from SETUP_TRACKER on, and a
         * type that no entry names gives an empty list.
         */
        fun forDeviceType(deviceType: OnboardingDeviceType): List<OnboardingActionType> =
            entries.filter { it.deviceType == deviceType }
    }
}

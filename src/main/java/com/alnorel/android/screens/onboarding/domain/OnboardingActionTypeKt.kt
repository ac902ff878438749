/*
 * Decides which onboarding action types apply to the user's current devices, and converts between
 * the three tracker-specific action types and their library counterparts. isRequirementMet reads
 * the init data's camera and tracker entries, and a missing camera fails every camera-based
 * requirement.
 */
package com.alnorel.android.screens.onboarding.domain

import com.symetec.TrackerOnboardingActionType

/**
 * This when covers every action type with no else branch, so adding a new type will not compile
 * until it gets a branch here; SETUP_DEVICE always passes.
 */
fun OnboardingActionType.isRequirementMet(onboardingTrackerInitData: OnboardingTrackerInitData): Boolean {
    return when (this) {
        OnboardingActionType.SETUP_DEVICE ->
            true

        OnboardingActionType.TOSS_TREAT ->
            onboardingTrackerInitData.camera?.hasTreats ?: false

        OnboardingActionType.PLAY_WITH_LASER ->
            onboardingTrackerInitData.camera?.hasLaser ?: false

        OnboardingActionType.ADD_YOUR_PET,
        OnboardingActionType.ADJUST_MOTION_SETTINGS,
        OnboardingActionType.START_THREE_LIVE_STREAMS,
        OnboardingActionType.CHECK_VIDEO_HISTORY ->
            onboardingTrackerInitData.camera != null

        OnboardingActionType.INTERACT_WITH_SMART_ALERTS,
        OnboardingActionType.SETUP_GEOFENCE ->
            onboardingTrackerInitData.camera?.isCareEnabled ?: false

        OnboardingActionType.DAILY_DIARY ->
            onboardingTrackerInitData.camera?.isDailyDiaryEnabled ?: false

        // Elvis binds tighter than &&, so each flag falls back to false on its own; with no camera
        // the result is false.
        OnboardingActionType.SETUP_MOTION_ZONE ->
            onboardingTrackerInitData.camera?.isCareEnabled ?: false &&
                onboardingTrackerInitData.camera?.isMotionZoneSupported ?: false

        OnboardingActionType.SETUP_TRACKER,
        OnboardingActionType.TRACKER_WALK,
        OnboardingActionType.TRACKER_LOST_DOG,
        OnboardingActionType.TRACKER_HOME ->
            onboardingTrackerInitData.tracker != null
    }
}

fun TrackerOnboardingActionType.toOnboardingActionType(): OnboardingActionType {
    return when (this) {
        TrackerOnboardingActionType.WALK -> OnboardingActionType.TRACKER_WALK
        TrackerOnboardingActionType.LOST_DOG -> OnboardingActionType.TRACKER_LOST_DOG
        TrackerOnboardingActionType.HOME -> OnboardingActionType.TRACKER_HOME
    }
}

/**
 * Reverses toOnboardingActionType for the three tracker types; every other type gives null, for
 * example DAILY_DIARY.
 */
fun OnboardingActionType.toTrackerType(): TrackerOnboardingActionType? {
    return when (this) {
        OnboardingActionType.TRACKER_WALK -> TrackerOnboardingActionType.WALK
        OnboardingActionType.TRACKER_LOST_DOG -> TrackerOnboardingActionType.LOST_DOG
        OnboardingActionType.TRACKER_HOME -> TrackerOnboardingActionType.HOME
        else -> null
    }
}

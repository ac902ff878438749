/*
 * Maps each OnboardingActionType to the string used in an action DTO's "type" field, which the
 * deserializer compares to pick a subclass.
 */
package com.alnorel.android.screens.onboarding.data

import com.alnorel.android.screens.onboarding.domain.OnboardingActionType

/**
 * The when has no else, so it compiles only while every enum constant is listed; a new constant
 * needs a key here.
 */
fun OnboardingActionType.keyDto(): String =
    when (this) {
        OnboardingActionType.SETUP_DEVICE -> "SETUP_DEVICE"
        OnboardingActionType.TOSS_TREAT -> "TOSS_TREAT"
        OnboardingActionType.PLAY_WITH_LASER -> "PLAY_WITH_LASER"
        OnboardingActionType.ADD_YOUR_PET -> "ADD_YOUR_PET"
        OnboardingActionType.ADJUST_MOTION_SETTINGS -> "ADJUST_MOTION_SETTINGS"
        // Editing this key changes which JSON the deserializer reads as the live-streams DTO.
        OnboardingActionType.START_THREE_LIVE_STREAMS -> "START_THREE_LIVE_STREAMS"
        OnboardingActionType.CHECK_VIDEO_HISTORY -> "CHECK_VIDEO_HISTORY"
        OnboardingActionType.INTERACT_WITH_SMART_ALERTS -> "INTERACT_WITH_SMART_ALERTS"
        OnboardingActionType.DAILY_DIARY -> "DAILY_DIARY"
        OnboardingActionType.SETUP_MOTION_ZONE -> "SETUP_MOTION_ZONE"
        OnboardingActionType.SETUP_GEOFENCE -> "SETUP_GEOFENCE"
        OnboardingActionType.SETUP_TRACKER -> "SETUP_TRACKER"
        OnboardingActionType.TRACKER_WALK -> "TRACKER_WALK"
        OnboardingActionType.TRACKER_LOST_DOG -> "TRACKER_LOST_DOG"
        OnboardingActionType.TRACKER_HOME -> "TRACKER_HOME"
    }

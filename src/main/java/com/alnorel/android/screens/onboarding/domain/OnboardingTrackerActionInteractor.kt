package com.alnorel.android.screens.onboarding.domain

import kotlinx.coroutines.rx2.rxCompletable

class OnboardingTrackerActionInteractor(
    private val onboardingTrackerRepository: OnboardingTrackerRepository
) {

    suspend fun handleAction(actionType: OnboardingActionType) {
        when (actionType) {
            OnboardingActionType.SETUP_DEVICE,
            OnboardingActionType.SETUP_TRACKER -> Unit
            OnboardingActionType.TOSS_TREAT,
            OnboardingActionType.PLAY_WITH_LASER,
            OnboardingActionType.ADD_YOUR_PET,
            OnboardingActionType.ADJUST_MOTION_SETTINGS,
            OnboardingActionType.CHECK_VIDEO_HISTORY,
            OnboardingActionType.INTERACT_WITH_SMART_ALERTS,
            OnboardingActionType.DAILY_DIARY,
            OnboardingActionType.SETUP_MOTION_ZONE,
            OnboardingActionType.SETUP_GEOFENCE,
            OnboardingActionType.TRACKER_WALK,
            OnboardingActionType.TRACKER_LOST_DOG,
            OnboardingActionType.TRACKER_HOME -> {
                onboardingTrackerRepository.skipAction(actionType)
            }
            OnboardingActionType.START_THREE_LIVE_STREAMS -> {
                onboardingTrackerRepository.clearTrackerData()
            }
        }
    }

    fun trackCompletionRx(actionType: OnboardingActionType) = rxCompletable {
        handleAction(actionType)
    }

    suspend fun recordAction(actionType: OnboardingActionType) {
        onboardingTrackerRepository.completeAction(actionType)
    }
}

/*
 * Onboarding progress snapshot whose derived lists, counts and percent consider only available
 * actions, so unavailable actions never affect progress.
 */
package com.alnorel.android.screens.onboarding.domain

data class OnboardingTracker(
    val isCompleted: Boolean,
    val isHidden: Boolean,
    val displayedSessions: Int,
    val isSuccessDialogShown: Boolean,
    val isInitialized: Boolean,
    val actions: List<OnboardingAction>
) {
    val completedActions: List<OnboardingAction>
        get() = actions.filter { it.isCompleted && it.isAvailable }

    val availableActions: List<OnboardingAction>
        get() = actions.filter { it.isAvailable }

    val countAvailableActions: Int
        get() = actions.count { it.isAvailable }

    val countCompletedActions: Int
        get() = actions.count { it.isCompleted && it.isAvailable }

    val firstPendingAction: OnboardingAction?
        get() = actions.firstOrNull { !it.isCompleted && it.isAvailable }

    /**
     * Integer division truncates, so 2 of 3 available actions completed gives 66; with no
     * available actions it returns 0 instead of dividing by zero.
     */
    val completionPercent: Int
        get() = if (countAvailableActions == 0) 0 else (countCompletedActions * 100) / (countAvailableActions)

    /**
     * True only from the fourth displayed session on: 3 gives false and 4 gives true.
     */
    val isSessionLimitReached: Boolean
        get() = displayedSessions > 3
}

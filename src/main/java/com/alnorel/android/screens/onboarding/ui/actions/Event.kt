/*
 * A closed set of UI events the screen sends to its view model: start, action clicks, a completed
 * daily-diary action and a care-events settings request.
 */
package com.alnorel.android.screens.onboarding.ui.actions

import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType

sealed interface Event : BaseViewModel.UiEvent {
    data object UiStarted : Event
    data object DailyDiaryOnboardingActionCompleted : Event
    data class ActionClicked(
        val actionType: OnboardingActionType
    ) : Event

    data object OpenCareEventsSettingsScreen : Event
}

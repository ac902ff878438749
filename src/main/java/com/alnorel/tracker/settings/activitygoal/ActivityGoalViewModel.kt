/*
 * Backs the activity-goal screen: events enter through handleEvent, loadGoal builds the goal
 * config in state, selections edit that config in place, and confirmGoal writes it to the settings
 * repository. Config stays null until loading finishes, so a selection or confirmation sent before
 * UiReady has completed changes nothing. Results of saving reach the UI as one-shot effects rather
 * than state, while isLoading covers both the load and the save.
 */
package com.alnorel.tracker.settings.activitygoal

import androidx.lifecycle.viewModelScope
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.launch
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import com.symetec.ServiceDefaults
import com.symetec.SettingsRepository
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

class ActivityGoalViewModel(
    private val deviceId: String,
    private val activityGoalArguments: ActivityGoalArguments,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel<ActivityGoalEvent, State, ActivityGoalEffect>() {

    override fun initialState(): State = State(
        petName = activityGoalArguments.petName,
        config = null,
        isLoading = true
    )

    override fun handleEvent(event: ActivityGoalEvent) {
        when (event) {
            ActivityGoalEvent.UiReady -> loadGoal()
            is ActivityGoalEvent.GoalSelected -> onGoalChanged(event.hours, event.minutes)
            ActivityGoalEvent.GoalConfirmed -> confirmGoal()
        }
    }

    private fun loadGoal() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            // A goal passed in by the caller takes precedence over the stored setting; if reading
            // settings fails, getOrNull yields null and the goal counts as absent.
            val currentGoalMinutesNumber = activityGoalArguments.currentGoalMinutes
                ?: settingsRepository.getSettings(deviceId).getOrNull()?.activityGoal

            // SET only when neither source gave a goal; a stored goal of zero still yields EDIT
            // even though the recommended value is shown.
            val type = when (currentGoalMinutesNumber == null) {
                true -> State.GoalMode.SET
                false -> State.GoalMode.EDIT
            }

            val recommendation = settingsRepository.getDefaultGoal(
                petId = activityGoalArguments.petId,
            )
            // A stored goal of zero or less falls back to the recommended value
            val currentGoalMinutesRaw = currentGoalMinutesNumber?.let { goal ->
                when (goal > 0) {
                    true -> goal
                    false -> recommendation.recommended
                }
            } ?: recommendation.recommended

            // Splits total minutes into whole hours and the remainder, e.g. 135 minutes gives 2
            // hours and 135 - 120 = 15 minutes.
            val currentHours = currentGoalMinutesRaw.minutes.inWholeHours.toInt()
            val currentMinutes =
                (currentGoalMinutesRaw - currentHours.hours.inWholeMinutes).toInt()

            setState {
                copy(
                    config = State.Config(
                        type = type,
                        goalRecommendation = recommendation.from to recommendation.to,
                        currentGoalHours = currentHours,
                        currentGoalMinutes = currentMinutes,
                        maxHours = 11,
                        maxMinutes = 59,
                    ),
                    isLoading = false
                )
            }
        }
    }

    private fun confirmGoal() {
        // Returns without saving if the goal has not been loaded yet.
        val representation = currentState.config ?: return
        viewModelScope.launch(ServiceDefaults.ioContext) {
            setState { copy(isLoading = true) }

            settingsRepository.updateActivityGoal(
                deviceId = deviceId,
                hours = representation.currentGoalHours,
                minutes = representation.currentGoalMinutes,
            ).onSuccess {
                setState { copy(isLoading = false) }
                emitEffect(ActivityGoalEffect.GoalSettingSuccess)
            }.onFailure { throwable ->
                setState { copy(isLoading = false) }
                // Loading is cleared first, then the error is wrapped once and used for both the
                // effect and the report.
                val error = DomainErrors.DomainError(throwable)
                emitEffect(ActivityGoalEffect.ShowErrorOnUpdateGoal(error))

                ErrorReporter.report(
                    error,
                    TAG,
                    "Error on goal confirmed"
                )
            }
        }
    }

    private fun onGoalChanged(hours: Int, minutes: Int) {
        // If config is still null, withGoal keeps it null, so the selected values are dropped.
        setState {
            withGoal(
                hours = hours,
                minutes = minutes,
            )
        }
    }

    private fun State.withGoal(
        hours: Int,
        minutes: Int,
    ): State = copy(
        config = config?.copy(
            currentGoalHours = hours,
            currentGoalMinutes = minutes,
        ),
    )

    private companion object {
        const val TAG = "SettingsActivityGoalViewModel"
    }
}

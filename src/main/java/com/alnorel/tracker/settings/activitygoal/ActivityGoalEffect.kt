/*
 * Defines the one-off outcomes the view model sends to the screen: an update error that carries
 * its domain error, or a successful goal save.
 */
package com.alnorel.tracker.settings.activitygoal

import com.symetec.DomainErrors
import com.alnorel.android.mvvm.BaseViewModel

sealed interface ActivityGoalEffect : BaseViewModel.UiEffect {
    data class ShowErrorOnUpdateGoal(val exception: DomainErrors.DomainError) : ActivityGoalEffect
    data object GoalSettingSuccess : ActivityGoalEffect
}

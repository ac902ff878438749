/*
 * Defines the user actions sent to the view model: the screen is ready, an hours-and-minutes pair
 * was picked, or the goal was confirmed.
 */
package com.alnorel.tracker.settings.activitygoal

import com.alnorel.android.mvvm.BaseViewModel

sealed interface ActivityGoalEvent : BaseViewModel.UiEvent {
    data object UiReady : ActivityGoalEvent
    data class GoalSelected(val hours: Int, val minutes: Int) : ActivityGoalEvent
    data object GoalConfirmed : ActivityGoalEvent
}

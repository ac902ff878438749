/*
 * Holds the immutable screen state: pet name, loading flag and a nullable Config that stays null
 * until the goal loads; GoalMode tells whether a goal already existed.
 */
package com.alnorel.tracker.settings.activitygoal

import com.alnorel.android.mvvm.BaseViewModel

data class State(
    val petName: String,
    val config: Config?,
    val isLoading: Boolean,
) : BaseViewModel.UiState {

    data class Config(
        val type: GoalMode,
        val goalRecommendation: Pair<Int, Int>,
        val currentGoalHours: Int,
        val currentGoalMinutes: Int,
        val maxHours: Int,
        val maxMinutes: Int,
    )

    enum class GoalMode {
        SET, EDIT
    }
}

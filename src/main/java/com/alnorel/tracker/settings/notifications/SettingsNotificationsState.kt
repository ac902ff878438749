/*
 * Models the screen as either a loading placeholder or a config that holds the master switch and
 * three per-category switches.
 */
package com.alnorel.tracker.settings.notifications

import com.alnorel.android.mvvm.BaseViewModel

interface SettingsNotificationsState : BaseViewModel.UiState {

    data class Config(
        val areNotificationsEnabled: Boolean,
        val virtualFencesEnter: Boolean,
        val virtualFencesExit: Boolean,
        val healthGoals: Boolean
    ) : SettingsNotificationsState

    data object Loading : SettingsNotificationsState
}

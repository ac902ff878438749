/*
 * Lost-mode screen state: Loading while settings are fetched or saved, otherwise Config with the
 * selected duration.
 */
package com.alnorel.tracker.settings.lostmode

import com.symetec.LiveDurationType
import com.alnorel.android.mvvm.BaseViewModel

sealed interface LostModeUiState : BaseViewModel.UiState {
    data object Loading : LostModeUiState
    data class Config(val lostModeDuration: LiveDurationType) : LostModeUiState
}

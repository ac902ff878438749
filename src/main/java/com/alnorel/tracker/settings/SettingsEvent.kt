/*
 * Defines the UI events the settings screen sends: loading config, requesting a setting by type,
 * and watching tracker disconnects.
 */
package com.alnorel.tracker.settings

import com.alnorel.android.mvvm.BaseViewModel

sealed interface SettingsEvent : BaseViewModel.UiEvent {
    data object LoadSettingsConfig : SettingsEvent

    data class RequestOpenSettings(val type: SettingsState.LoadedSettings.SettingItem.SettingType) : SettingsEvent

    data object ListenTrackerDisconnect : SettingsEvent
}

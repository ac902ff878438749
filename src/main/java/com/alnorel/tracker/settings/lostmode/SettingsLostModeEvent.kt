/*
 * Lists the events the lost-mode screen sends: load the config for a flow, or set one tracker's
 * lost-mode duration.
 */
package com.alnorel.tracker.settings.lostmode

import com.symetec.LiveDurationType
import com.alnorel.android.mvvm.BaseViewModel

sealed interface SettingsLostModeEvent : BaseViewModel.UiEvent {

    data class GetConfig(val isGeneralSettingsFlow: Boolean) : SettingsLostModeEvent

    data class ChangeDuration(val deviceId: String, val duration: LiveDurationType) : SettingsLostModeEvent
}

/*
 * Lists one-off effects from the lost-mode view model: load failures carry an event to retry,
 * duration-change failures carry only the error.
 */
package com.alnorel.tracker.settings.lostmode

import com.symetec.DomainErrors
import com.alnorel.android.mvvm.BaseViewModel

sealed interface SettingsLostModeEffect : BaseViewModel.UiEffect {

    data class ShowErrorOnLoadConfig(val exception: DomainErrors.DomainError, val retryEvent: SettingsLostModeEvent) :
        SettingsLostModeEffect

    data class ShowErrorOnChangeDuration(val exception: DomainErrors.DomainError) : SettingsLostModeEffect
}

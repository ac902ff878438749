package com.alnorel.tracker.settings.notifications

import com.symetec.DomainErrors
import com.alnorel.android.mvvm.BaseViewModel

sealed interface SettingsNotificationsEffect : BaseViewModel.UiEffect {
    /**
     * A failed update of the notification settings; the screen shows the error.
     */
    data class ShowError(val error: DomainErrors.DomainError) : SettingsNotificationsEffect
}

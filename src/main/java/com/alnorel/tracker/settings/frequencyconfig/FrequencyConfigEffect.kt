/*
 * One-shot effects for the frequency configuration screen: a load error carrying the event to
 * resend on retry, an update error with no retry, and update success.
 */
package com.alnorel.tracker.settings.frequencyconfig

import com.symetec.DomainErrors
import com.alnorel.android.mvvm.BaseViewModel

sealed interface FrequencyConfigEffect : BaseViewModel.UiEffect {
    data class ShowErrorOnLoadFrequencyConfig(
        val exception: DomainErrors.DomainError,
        val retryEvent: FrequencyConfigEvent
    ) : FrequencyConfigEffect

    data class ShowErrorOnUpdateFrequencyConfig(
        val exception: DomainErrors.DomainError
    ) : FrequencyConfigEffect

    data object FrequencyUpdateSuccess : FrequencyConfigEffect
}

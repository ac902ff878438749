/*
 * Events the frequency configuration screen sends: choosing a FrequencyConfigType, or loading the
 * configuration, which load errors resend on retry.
 */
package com.alnorel.tracker.settings.frequencyconfig

import com.symetec.FrequencyConfigType
import com.alnorel.android.mvvm.BaseViewModel

sealed interface FrequencyConfigEvent : BaseViewModel.UiEvent {
    data class ChangeUpdateType(
        val updateType: FrequencyConfigType
    ) : FrequencyConfigEvent

    data object LoadFrequencyConfig : FrequencyConfigEvent
}

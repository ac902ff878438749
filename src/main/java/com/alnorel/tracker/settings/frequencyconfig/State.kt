/*
 * Holds the screen's data: config rows, each with its type and whether it is selected, plus a
 * loading flag.
 */
package com.alnorel.tracker.settings.frequencyconfig

import com.symetec.FrequencyConfigType
import com.alnorel.android.mvvm.BaseViewModel

data class State(
    val frequencyConfigs: List<FrequencyConfig>,
    val isLoadingData: Boolean,
) : BaseViewModel.UiState {

    data class FrequencyConfig(
        val type: FrequencyConfigType,
        val isSelected: Boolean,
    )
}

/*
 * States that the measurement settings screen renders: a loading state, or a config state holding
 * the current measurement units.
 */
package com.alnorel.tracker.settings.measurement

import com.symetec.MeasurementUnit
import com.alnorel.android.mvvm.BaseViewModel

internal sealed interface SettingsMeasurementUiState: BaseViewModel.UiState {
    data object Loading : SettingsMeasurementUiState
    data class Config(
        val measurementUnits: MeasurementUnit
    ) : SettingsMeasurementUiState
}

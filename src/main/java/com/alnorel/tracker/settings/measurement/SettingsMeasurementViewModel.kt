/*
 * Turns measurement screen events into UI states and error effects. On ready, it renders the
 * repository's cached settings. On a change, it starts the repository update at once. It shows the
 * chosen units, then the loading state after 100 ms, and applies the update's outcome only once
 * loading has been set. A failure sends an error effect, renders the cached settings and reports
 * the error.
 */
package com.alnorel.tracker.settings.measurement

import androidx.lifecycle.viewModelScope
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import com.symetec.ServiceDefaults
import com.symetec.SettingsConfig
import com.symetec.SettingsRepository
import com.symetec.SettingsUpdateParameters
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alnorel.android.mvvm.BaseViewModel

internal class SettingsMeasurementViewModel(
    private val settingsRepository: SettingsRepository,
) : BaseViewModel<SettingsMeasurementEvent, SettingsMeasurementUiState, SettingsMeasurementEffect>() {

    override fun initialState(): SettingsMeasurementUiState = SettingsMeasurementUiState.Loading

    override fun handleEvent(event: SettingsMeasurementEvent) {
        when (event) {
            SettingsMeasurementEvent.UiReady -> {
                setState {
                    // This throws IllegalArgumentException if the repository has no cached
                    // settings yet, so the cache must be filled before UiReady is sent.
                    val config = requireNotNull(settingsRepository.cachedSettings)
                    config.toUiState()
                }
            }
            is SettingsMeasurementEvent.ChangeDuration -> changeDuration(event)
        }
    }

    private fun changeDuration(event: SettingsMeasurementEvent.ChangeDuration) {
        viewModelScope.launch(ServiceDefaults.defaultContext) {
            // This job works as a gate. The update coroutine waits on it, so the Loading state set
            // below can never overwrite the update's outcome. For example, if the update returns
            // after 20 ms, its state is applied only after Loading at about 100 ms.
            val loadingShown = Job()
            // The update runs alongside the state changes below, not after them.
            val request = async {
                val parameters = SettingsUpdateParameters(
                    measurementUnitType = event.measurementUnits
                )

                val result = settingsRepository.updateSettings(event.deviceId, parameters)
                loadingShown.join()
                result.onSuccess { config ->
                    setState {
                        config.toUiState()
                    }
                }
                result.onFailure { error ->
                    val domainError = DomainErrors.DomainError(error)
                    sendEffect(SettingsMeasurementEffect.ShowError(domainError))
                    setState {
                        val config = requireNotNull(settingsRepository.cachedSettings)
                        config.toUiState()
                    }
                    ErrorReporter.report(
                        error = domainError,
                        tag = "SettingsMeasurementViewModel",
                        message = "Error on change duration",
                    )
                }

                return@async result
            }
            // Show the chosen units right away, then the loading state until the update finishes.
            setState {
                SettingsMeasurementUiState.Config(
                    measurementUnits = event.measurementUnits
                )
            }
            // The chosen units stay visible for 100 ms before the loading state replaces them.
            delay(100)
            setState {
                SettingsMeasurementUiState.Loading
            }
            // This opens the gate, so the update coroutine may now apply its success or failure
            // state.
            loadingShown.complete()
            // The launched coroutine stays alive until the update and its state changes are done.
            request.await()
        }
    }

    /**
     * Only the measurement units type is copied from the settings config into the UI state.
     */
    private fun SettingsConfig.toUiState() = SettingsMeasurementUiState.Config(
        measurementUnits = measurementUnitsType
    )
}

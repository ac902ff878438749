/*
 * Turns lost-mode settings events into screen states and error effects. Loading the config either
 * reads the repository's cached settings at once or fetches them on the IO dispatcher. Changing
 * the duration first shows the chosen value, then Loading, while the update runs at the same time.
 * A Job used as a gate makes the update's outcome wait until Loading has been set, so that outcome
 * is always the last state. On failure, the screen falls back to the cached settings, an error
 * effect is emitted and the error is reported.
 */
package com.alnorel.tracker.settings.lostmode

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import kotlinx.coroutines.Job
import com.symetec.SettingsConfig
import com.symetec.SettingsRepository
import com.symetec.SettingsUpdateParameters
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alnorel.android.mvvm.BaseViewModel

class SettingsLostModeViewModel(
    private val settingsRepository: SettingsRepository,
    private val deviceId: String,
) : BaseViewModel<SettingsLostModeEvent, LostModeUiState, SettingsLostModeEffect>() {

    override fun initialState(): LostModeUiState = LostModeUiState.Loading

    override fun handleEvent(event: SettingsLostModeEvent) {
        when (event) {
            is SettingsLostModeEvent.GetConfig -> loadSettingsConfig(event)
            is SettingsLostModeEvent.ChangeDuration -> changeLostModeDuration(event)
        }
    }

    private fun loadSettingsConfig(event: SettingsLostModeEvent.GetConfig) {
        val isGeneralSettingsFlow = event.isGeneralSettingsFlow
        // The general-settings flow needs the repository to hold cached settings already, because
        // loadConfigState throws when the cache is null.
        if (isGeneralSettingsFlow) {
            // Use the settings the repository already holds
            setState {
                loadConfigState()
            }
        } else {
            viewModelScope.launch(context = Dispatchers.IO) {
                settingsRepository.getSettings(
                    deviceId = deviceId,
                ).onSuccess {
                    setState {
                        mapToConfigState(it)
                    }
                }.onFailure {
                    val error = DomainErrors.Unexpected(
                        cause = it,
                    )
                    // The retry event always has isGeneralSettingsFlow = false, so a retry fetches
                    // from the repository instead of reading the cache.
                    emitEffect(
                        SettingsLostModeEffect.ShowErrorOnLoadConfig(
                            exception = error,
                            retryEvent = SettingsLostModeEvent.GetConfig(
                                isGeneralSettingsFlow = false,
                            ),
                        ),
                    )
                    ErrorReporter.report(
                        error = error,
                        tag = LOGGER_NAME,
                        message = "Error loading settings",
                    )
                }
            }
        }
    }

    private fun changeLostModeDuration(event: SettingsLostModeEvent.ChangeDuration): Job {
        return viewModelScope.launch(context = Dispatchers.IO) {
            // The async block joins this incomplete Job before it sets any state. Example: if the
            // update finishes in 20 ms, its Config still waits past the 100 ms delay and the
            // Loading state, so Loading cannot overwrite it.
            val loadingShown = Job()
            val result =
                async {
                    val updateResult = settingsRepository.updateSettings(
                        deviceId = event.deviceId,
                        parameters = SettingsUpdateParameters(
                            liveDurationType = event.duration,
                        ),
                    )

                    // Any state or effect for the outcome must come after this join, or the
                    // Loading set below could replace it.
                    loadingShown.join()
                    // On failure, the state falls back to the cached settings. This drops the
                    // chosen duration that was shown first and throws if nothing is cached.
                    updateResult.exceptionOrNull()?.let {
                        val error = DomainErrors.DomainError(it)
                        emitEffect(SettingsLostModeEffect.ShowErrorOnChangeDuration(error))
                        setState {
                            loadConfigState()
                        }
                        ErrorReporter.report(
                            error = error,
                            tag = LOGGER_NAME,
                            message = "Error on change duration",
                        )
                    }
                    updateResult.onSuccess {
                        setState {
                            mapToConfigState(it)
                        }
                    }
                    // The Result is returned so that result.await() finishes only after the
                    // outcome has been applied. Because failures are carried as values, the
                    // exception is not thrown here.
                    updateResult
                }

            // Show the chosen duration at once, then loading until the update finishes
            setState {
                LostModeUiState.Config(
                    lostModeDuration = event.duration,
                )
            }
            // Keeps the chosen duration on screen for UPDATE_DELAY_MS before the Loading state
            // replaces it.
            delay(UPDATE_DELAY_MS)

            setState {
                LostModeUiState.Loading
            }
            // Opens the gate, so the update's outcome can now be written to the state.
            loadingShown.complete()
            result.await()
        }
    }

    /**
     * Throws IllegalArgumentException when the repository has no cached settings.
     */
    private fun LostModeUiState.loadConfigState(): LostModeUiState.Config {
        val settingsConfig = requireNotNull(settingsRepository.cachedSettings)
        return mapToConfigState(settingsConfig)
    }

    /**
     * Only lostModeDurationType is copied into the state. Other config fields are ignored.
     */
    private fun mapToConfigState(settingsConfig: SettingsConfig): LostModeUiState.Config {
        return LostModeUiState.Config(
            lostModeDuration = settingsConfig.lostModeDurationType,
        )
    }

    private companion object {
        const val LOGGER_NAME = "SettingsLostModeViewModel"

        const val UPDATE_DELAY_MS = 100L
    }
}

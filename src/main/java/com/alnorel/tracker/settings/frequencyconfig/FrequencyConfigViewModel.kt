/*
 * Drives the screen for choosing a tracker's frequency configuration. It loads the selected type
 * and the available configs on IO coroutines and publishes them as a sorted list in State. On a
 * change event it pushes the matching config to the tracker, then saves the type in the settings.
 * The load and save coroutines share the fields selectedFrequencyConfigType and frequencyConfigs,
 * and publishFrequencyConfigs needs both to be set. When either flow fails, it clears the loading
 * flag, emits an error effect and reports the error.
 */
package com.alnorel.tracker.settings.frequencyconfig

import androidx.lifecycle.viewModelScope
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import com.symetec.FrequencyConfigType
import com.symetec.LostModeDurationCommand
import com.symetec.ReportInterval
import com.symetec.ReportIntervalCommand
import com.symetec.SamePlaceWifiCount
import com.symetec.SamePlaceWifiCountCommand
import com.symetec.SettingsRepository
import com.symetec.SettingsUpdateParameters
import com.symetec.TrackerCommandError
import com.symetec.TrackerConnectionManager
import com.symetec.TrackerFrequencyConfig
import com.symetec.TrackerScreenMode
import kotlinx.coroutines.Dispatchers
import com.alnorel.android.mvvm.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Used as the tag in both ErrorReporter calls of this class.
 */
private const val TAG = "SettingsFrequencyConfigViewModel"

internal class FrequencyConfigViewModel(
    private val imei: String,
    private val deviceId: String,
    private val settingsRepository: SettingsRepository,
    private val trackerDeviceSession: TrackerConnectionManager,
    origin: TrackerScreenMode,
) :
    BaseViewModel<FrequencyConfigEvent, State, FrequencyConfigEffect>() {

    /**
     * Null until a type is known; in onboarding the first successful load fills it from
     * getSettings, and after a save it holds the type returned by updateSettings.
     */
    private var selectedFrequencyConfigType: FrequencyConfigType?
    private var frequencyConfigs: Map<FrequencyConfigType, TrackerFrequencyConfig>? = null

    init {
        selectedFrequencyConfigType = when (origin) {
            TrackerScreenMode.SETTINGS -> {
                // when used in Settings we initialize the selected type from the already saved settings
                settingsRepository.cachedSettings?.frequencyConfigType
            }
            TrackerScreenMode.ONBOARDING -> {
                // in case of flow from Onboarding the selected type is loaded later
                null
            }
        }
        // Loading starts on creation, so the screen fills without a LoadFrequencyConfig event;
        // that event also serves as the retry attached to a load error.
        loadFrequencyConfigs()
    }

    override fun initialState(): State = State(
        frequencyConfigs = emptyList(),
        isLoadingData = true
    )

    override fun handleEvent(event: FrequencyConfigEvent) {
        when (event) {
            FrequencyConfigEvent.LoadFrequencyConfig -> loadFrequencyConfigs()
            is FrequencyConfigEvent.ChangeUpdateType -> saveFrequencyConfig(event)
        }
    }

    private fun loadFrequencyConfigs(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            setState { copy(isLoadingData = true) }
            // A type already known, from the cached settings or an earlier load, is reused, so
            // getSettings is called only while none has been found yet.
            val selectedType = selectedFrequencyConfigType
            val typeResult = if (selectedType != null) {
                Result.success(selectedType)
            } else {
                // without a selected type, take the one from the tracker's settings
                settingsRepository.getSettings(deviceId).map { it.frequencyConfigType }
            }
            // The type is stored before the configs are fetched, so after a failed
            // getFrequencyConfigs a retry goes straight to the configs; a failed settings lookup
            // and a failed config fetch both end in onFailure.
            typeResult
                .onSuccess { selectedFrequencyConfigType = it }
                .mapCatching { settingsRepository.getFrequencyConfigs().getOrThrow() }
                .onSuccess { configs ->
                    frequencyConfigs = configs
                    publishFrequencyConfigs()
                }
                .onFailure { error ->
                    setState { copy(isLoadingData = false) }

                    val domainError = DomainErrors.DomainError(error)
                    // The retry event is attached so the error UI can run the load again.
                    emitEffect(
                        FrequencyConfigEffect.ShowErrorOnLoadFrequencyConfig(
                            domainError,
                            FrequencyConfigEvent.LoadFrequencyConfig
                        )
                    )
                    ErrorReporter.report(
                        domainError,
                        TAG,
                        "Error on load frequency config"
                    )
                }
        }
    }

    private fun saveFrequencyConfig(event: FrequencyConfigEvent.ChangeUpdateType) {
        viewModelScope.launch(Dispatchers.IO) {
            setState { copy(isLoadingData = true) }
            val selectedUpdateType = event.updateType
            // The lookup fails when the type is not among the loaded configs or none are loaded
            // yet, and then every later step is skipped and onFailure runs.
            runCatching {
                requireNotNull(frequencyConfigs?.get(selectedUpdateType))
            }
                .mapCatching { newFrequencyConfig -> pushConfigToTracker(newFrequencyConfig) }
                .mapCatching {
                    // The settings are updated only after the push to the tracker ended without a
                    // rethrown error, so a rejected push leaves the saved type unchanged.
                    settingsRepository.updateSettings(
                        deviceId,
                        SettingsUpdateParameters(frequencyConfigType = selectedUpdateType)
                    ).getOrThrow()
                }
                .onSuccess { newSettings ->
                    // save the type confirmed by the settings update
                    selectedFrequencyConfigType =
                        newSettings.frequencyConfigType
                    // Republishing recomputes isSelected from the confirmed type and clears the
                    // loading flag before the success effect is sent.
                    publishFrequencyConfigs()
                    emitEffect(FrequencyConfigEffect.FrequencyUpdateSuccess)
                }
                .onFailure { error ->
                    setState { copy(isLoadingData = false) }
                    val domainError = DomainErrors.DomainError(error)
                    emitEffect(FrequencyConfigEffect.ShowErrorOnUpdateFrequencyConfig(domainError))
                    ErrorReporter.report(
                        domainError,
                        TAG,
                        "Error on update frequency config"
                    )
                }
        }
    }

    private fun publishFrequencyConfigs() {
        require(selectedFrequencyConfigType != null) { "Selected frequency config type must be saved at this point!" }
        val configs = requireNotNull(frequencyConfigs)

        // Each loaded type becomes one row; with types A and B loaded and B selected, the rows are
        // A unselected and B selected, then sorted.
        val list = configs.map { (type, _) ->
            State.FrequencyConfig(
                type = type,
                isSelected = type == selectedFrequencyConfigType
            )
        }.sortedWith(FrequencyConfigComparator())

        // The whole State is built anew rather than copied, so both fields are set here.
        setState { State(frequencyConfigs = list, isLoadingData = false) }

    }

    private class FrequencyConfigComparator : Comparator<State.FrequencyConfig> {
        override fun compare(
            o1: State.FrequencyConfig,
            o2: State.FrequencyConfig
        ): Int {
            // sort the list in descending order
            return compareValues(o2.type.sortKey(), o1.type.sortKey())
        }
    }

    /** Sends the new params to the Tracker. A [TrackerCommandError.Timeout] of the report interval
     *  and same place / wifi count commands is tolerated, any other error of them is rethrown.
     *  Errors of the lost mode duration command are not rethrown.
     * */
    private suspend fun pushConfigToTracker(config: TrackerFrequencyConfig) {
        // The device is looked up once and used for all three commands, which are sent in order; a
        // rethrown error from an earlier one means the later ones are not sent.
        val trackerDevice = trackerDeviceSession.getTrackerDevice(imei)
        val reportIntervalCommand = ReportIntervalCommand(
            ReportIntervalCommand.Config.SetConfig(
                ReportInterval(
                    maxInterruptedModeTime = config.maxInterruptedModeTime,
                    genInterruptedModeTime = config.genInterruptedModeTime,
                    maxLostModeTime = config.maxLostModeTime,
                    genLostModeTime = config.genLostModeTime,
                    maxNormalModeTime = config.maxNormalModeTime,
                    genNormalModeTime = config.genNormalModeTime,
                    maxMotionSleepModeTime = config.maxMotionSleepModeTime,
                    enableStandbyMode = config.enableStandbyMode
                )
            )
        )
        trackerDevice.sendCommandResult(reportIntervalCommand).recover { error ->
            if (error !is TrackerCommandError.Timeout) throw error
            // Returning the command treats the timed-out call as handled, so the push goes on to
            // the next command.
            reportIntervalCommand
        }
        val samePlaceWifiCountCommand = SamePlaceWifiCountCommand(
            SamePlaceWifiCountCommand.Config.Set(
                SamePlaceWifiCount(
                    samePlaceThreshold = config.sameAsPlaceCount,
                    count = config.wifiCount,
                )
            )
        )
        trackerDevice.sendCommandResult(samePlaceWifiCountCommand).recover { error ->
            if (error !is TrackerCommandError.Timeout) throw error
            samePlaceWifiCountCommand
        }
        // Sent only after both earlier commands succeeded or timed out.
        trackerDevice.sendCommandResult(
            LostModeDurationCommand(LostModeDurationCommand.Config.SetConfig(config.lostModeDuration))
        ).recover { error ->
            if (error is TrackerCommandError.Timeout) {
                // no error of this command fails the update
            }
        }

    }

}

/*
 * Drives a settings screen: handleEvent turns each SettingsEvent into a load, a setting click or a
 * watch for tracker disconnects. A load reads settings from the repository's cache or by device id
 * on the IO dispatcher, then builds a LoadedSettings state with four item lists. On failure it
 * emits an error effect carrying LoadSettingsConfig and reports the error. A click reads pet name,
 * avatar and unit from the current LoadedSettings. The subscription field starts from the screen
 * config and is overwritten by SubscriptionUpdate messages from the tracker.
 */
package com.alnorel.tracker.settings

import androidx.lifecycle.viewModelScope
import com.symetec.DeviceConnection
import com.symetec.DomainErrors
import com.symetec.SettingsConfig
import com.symetec.SettingsRepository
import com.symetec.SubscriptionUpdate
import com.symetec.TrackerConnectionManager
import com.symetec.TrackerDeviceController
import com.symetec.ErrorReporter
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.domain.model.Subscription
import com.alnorel.tracker.settings.SettingsState.LoadedSettings.SettingItem
import com.alnorel.tracker.settings.SettingsState.LoadedSettings.SettingItem.FrequencyConfigItem
import com.alnorel.tracker.settings.SettingsState.LoadedSettings.SettingItem.LostModeItem
import com.alnorel.tracker.settings.SettingsState.LoadedSettings.SettingItem.MeasurementItem
import com.alnorel.tracker.settings.SettingsState.LoadedSettings.SettingItem.SettingType
import com.alnorel.tracker.settings.SettingsState.LoadedSettings.SettingItem.SimpleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val config: SettingsScreenConfig,
    private val settingsRepository: SettingsRepository,
    private val trackerAlnorelDevice: TrackerDeviceController,
    private val trackerDeviceSession: TrackerConnectionManager
) : BaseViewModel<SettingsEvent, SettingsState, SettingsEffect>() {

    /**
     * Holds the disconnect watcher, so a repeated ListenTrackerDisconnect cancels the previous
     * collector instead of adding a second one that would emit CloseFlow again.
     */
    private var settingsJob: Job? = null
    /**
     * This field is not part of the screen state, so an update here does not call setState.
     */
    var subscription: Subscription? = config.subscription

    init {
        // Keep the subscription in sync with updates coming from the tracker
        viewModelScope.launch {
            trackerAlnorelDevice.sharedMessages.filterIsInstance<SubscriptionUpdate>().collectLatest {
                subscription = it.subscription
            }
        }
    }

    override fun initialState(): SettingsState = SettingsState.Loading

    private fun observeDeviceEvents() {
        settingsJob?.cancel()
        settingsJob = viewModelScope.launch {
            // Each Disconnected state emits CloseFlow, and all other connection states are
            // filtered out.
            trackerAlnorelDevice.connectionStates.filterIsInstance<DeviceConnection.State.Disconnected>().collectLatest {
                emitEffect(SettingsEffect.CloseFlow)
            }
        }
    }

    private fun loadSettings(
        useCachedSettings: Boolean
    ) {
        // Runs on Dispatchers.IO, so setState and emitEffect are called from that dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            val settingsResult = if (useCachedSettings) {
                // requireNotNull throws inside runCatching when there is no cache, so a missing
                // cache takes the same failure path as a failed fetch.
                runCatching { requireNotNull(settingsRepository.cachedSettings) }
            } else {
                settingsRepository.getSettings(config.deviceId)
            }
            settingsResult.onSuccess { settingsConfig ->
                setState { createSettingsState(settingsConfig) }
            }.onFailure {
                // Any throwable is wrapped as Unexpected, and the effect carries
                // LoadSettingsConfig so the screen can send it back as a retry.
                val error = DomainErrors.Unexpected(it)
                emitEffect(SettingsEffect.ShowErrorOnLoadSettings(error, SettingsEvent.LoadSettingsConfig))
                ErrorReporter.report(error, "SettingsViewModel", "Error loading settings")
            }
        }
    }

    private fun handleSettingClick(type: SettingType) {
        // Clicks that arrive while the state is Loading or Empty are dropped.
        val loadedState = currentState as? SettingsState.LoadedSettings ?: return
        when (type) {
            SettingType.WIFI_ZONES -> {
                // Only WIFI_ZONES needs a live device. If the tracker for this imei is not
                // connected and ready for sync, an error effect is emitted in place of navigation.
                if (!trackerDeviceSession.getTrackerDevice(config.imei).isConnectedAndReadyForSync) {
                    emitEffect(SettingsEffect.ShowErrorOnConnectedDeviceRequired)
                    return
                }
            }
            else -> {}
        }
        val effect = SettingsEffect.OpenSettings(
            type = type,
            petName = loadedState.petName,
            petAvatar = loadedState.petAvatar,
            measurementUnit = loadedState.measurementUnit,
        )
        emitEffect(effect)
    }

    private fun createSettingsState(settings: SettingsConfig): SettingsState.LoadedSettings {
        val petSettings = listOf<SettingItem>(
            SimpleItem(SettingType.NOTIFICATIONS),
            MeasurementItem(settings.measurementUnitsType),
        )

        val deviceSettings = listOf<SettingItem>(
            SimpleItem(SettingType.VIRTUAL_FENCES),
            SimpleItem(SettingType.WIFI_ZONES),
            FrequencyConfigItem(settings.frequencyConfigType),
            LostModeItem(settings.lostModeDurationType)
        )

        val petCare = arrayListOf<SettingItem>()
        // Items keep insertion order. With the subscription feature available, accountSettings is
        // SUBSCRIPTION then SHARING; otherwise it is only SHARING.
        if (config.isSubscriptionFeatureAvailable) petCare.add(SimpleItem(SettingType.SUBSCRIPTION))
        petCare.add(SimpleItem(SettingType.SHARING))

        val deviceInfo = arrayListOf<SettingItem>()
        // Developer settings are added only while auto-connect is enabled, so otherSettings holds
        // either two or three items.
        if (trackerAlnorelDevice.isAutoConnectEnabled) {
            deviceInfo.add(SimpleItem(SettingType.DEVELOPER_SETTINGS))
        }
        deviceInfo.add(SimpleItem(SettingType.SUPPORT))
        deviceInfo.add(SimpleItem(SettingType.UNBIND))
        // deviceId, petName and the unit come from the loaded settings, while alnorelId and
        // petAvatar come from the screen config.
        return SettingsState.LoadedSettings(
            deviceId = settings.deviceId,
            alnorelId = config.alnorelId,
            petName = settings.petName,
            petAvatar = config.petAvatar,
            measurementUnit = settings.measurementUnitsType,
            generalSettings = petSettings,
            trackerSettings = deviceSettings,
            accountSettings = petCare,
            otherSettings = deviceInfo
        )
    }

    override fun handleEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.LoadSettingsConfig -> {
                // Once loaded, a reload shows the empty state and uses the cached settings
                if (currentState !is SettingsState.Loading) {
                    setState { SettingsState.Empty }
                    // If no cache exists, this load fails and the state stays Empty while the
                    // retry error is shown.
                    loadSettings(true)
                } else loadSettings(false)
            }

            is SettingsEvent.RequestOpenSettings -> handleSettingClick(event.type)

            SettingsEvent.ListenTrackerDisconnect -> observeDeviceEvents()
        }
    }
}

package com.symetec

import androidx.lifecycle.ViewModel
import com.alnorel.tracker.onboarding.OnboardingScenarioArguments
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The onboarding scenario's data: whether the upsell step is shown, the pet's measurement unit for
 * the fence screen, and the tracker's wi-fi zones for the power-saving step.
 */
class OnboardingScenarioViewModel(
    private val arguments: OnboardingScenarioArguments,
    private val settingsRepository: SettingsRepository,
    private val wifiZoneRepository: WifiZoneRepository,
    private val trackerConnectionManager: TrackerConnectionManager,
    @Suppress("unused") private val remoteConfig: FirebaseRemoteConfig,
) : ViewModel() {

    /** Passed to the steps as the upsell's availability: the launch arguments tell it. */
    fun isFirstSync(): Boolean = arguments.isEfSubscriptionUpsellable

    /** The measurement unit of the pet's tracker settings; null when they don't load. */
    suspend fun loadSelectedPetData(): MeasurementUnit? =
        settingsRepository.getSettings(arguments.deviceId).getOrNull()?.measurementUnitsType

    /** Zones are written to the device, so only a tracker the connection manager holds takes them. */
    fun canAddZones(): Boolean = trackerConnectionManager.hasTracker(arguments.imei)

    suspend fun loadZones(): List<WifiZoneInfo>? =
        wifiZoneRepository.getWifiZones(arguments.imei).getOrNull()

    fun maxZonesCount(): Int = wifiZoneRepository.getZoneCount(arguments.imei)
}

/*
 * Hand-written factory for Wi-Fi zones: builds the view model from an IMEI and a repository, and
 * builds WifiZoneRepository2 from the settings service and connection manager, exposing it only as
 * WifiZoneRepository.
 */
package com.symetec

import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.tracker.data.api.service.SettingsService

@StabilityInferred(parameters = 1)
object WifiZoneFactory {

    fun create(
        imei: String,
        wifiZoneRepository: WifiZoneRepository
    ) = WifiZonesViewModel(imei, wifiZoneRepository)

    fun createRepository(
        settingService: SettingsService,
        trackerDeviceSession: TrackerConnectionManager
    ): WifiZoneRepository = WifiZoneRepository2(
        settingService = settingService,
        trackerDeviceSession = trackerDeviceSession
    )
}

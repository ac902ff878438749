/*
 * Builds the Wi-Fi zone repository and view model from the dependencies passed in. A repository
 * made by the first function can be passed to the second, together with an imei.
 */
package com.symetec

import com.alnorel.tracker.data.api.service.SettingsService

object RepositoryFactory {

    fun createWifiZoneRepository(
        settingService: SettingsService,
        trackerDeviceSession: TrackerConnectionManager
    ): WifiZoneRepository {
        return WifiZoneRepositoryImpl(settingService, trackerDeviceSession)
    }

    fun createImeiWifiZone(
        imei: String,
        wifiZoneRepository: WifiZoneRepository,
    ): WifiZoneNetworksViewModel {
        return WifiZoneNetworksViewModel(imei, wifiZoneRepository)
    }
}

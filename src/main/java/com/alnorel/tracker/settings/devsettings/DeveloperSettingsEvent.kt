/*
 * Lists the user actions and lifecycle signals that the developer settings screen raises as UI
 * events. Because the interface is sealed, a `when` over these events can be checked for
 * exhaustiveness at compile time.
 */
package com.alnorel.tracker.settings.devsettings

import com.symetec.LocationMode
import com.symetec.ReportInterval
import com.symetec.SamePlaceWifiCount
import com.alnorel.android.mvvm.BaseViewModel

sealed interface DeveloperSettingsEvent : BaseViewModel.UiEvent {
    data object UiReady : DeveloperSettingsEvent
    
    /**
     * Data objects carry no payload, so each of these events is one shared instance that prints as
     * its own name.
     */
    data object UpdateDeviceTime : DeveloperSettingsEvent
    
    data object UpdateDeviceServerAddress : DeveloperSettingsEvent
    
    data class UpdateReportingIntervals(val intervals: ReportInterval) : DeveloperSettingsEvent
    
    data class UpdateSamePlaceWifiCount(val response: SamePlaceWifiCount) : DeveloperSettingsEvent
    
    data class UpdateLocationMode(val locationMode: LocationMode) : DeveloperSettingsEvent
    
    data class UpdateBluetoothEnabled(val isEnabled: Boolean) : DeveloperSettingsEvent
    
    data class UpdateWalkModeEnabled(val isEnabled: Boolean) : DeveloperSettingsEvent
    
    data class UpdateLoggingEnabled(val isEnabled: Boolean) : DeveloperSettingsEvent
}

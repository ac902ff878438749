/*
 * Declares the injection entry point for the developer settings screen: a factory builds the
 * component from one tracker's device component and its IMEI, and the component then fills the
 * activity's dependencies.
 */
package com.alnorel.tracker.settings.devsettings

import com.symetec.ConnectionStatus
import com.symetec.TrackerConnectionManager
import com.symetec.TrackerDeviceComponent

interface DeveloperSettingsComponent {
    fun inject(activity: SettingsDeveloperActivity)
    
    interface ComponentFactory {
        fun create(trackerComponent: TrackerDeviceComponent, imei: String): DeveloperSettingsComponent
    }
    
    /** Builds the view model for the developer settings screen of one tracker. */
    object ViewModelFactory {
        fun create(
            imei: String,
            trackerConfigFlags: ConnectionStatus,
            trackerDeviceSession: TrackerConnectionManager
        ): DevSettingsViewModel {
            // Each call returns a new view model, passing the three arguments through in the order
            // received.
            return DevSettingsViewModel(
                imei,
                trackerConfigFlags,
                trackerDeviceSession
            )
        }
    }
}

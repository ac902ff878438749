/*
 * Builds a SettingsViewModel from the given config, repository and session. Its device controller
 * comes from createTrackerDeviceController(context), called on each createSettingsScreen call.
 */
package com.symetec

import android.content.Context
import com.alnorel.tracker.settings.SettingsScreenConfig
import com.alnorel.tracker.settings.SettingsViewModel

public object SettingsScreenFactory {
    /**
     * The context is used only to get the controller and is not passed to the view model.
     */
    public fun createSettingsScreen(
        context: Context,
        config: SettingsScreenConfig,
        settingsRepository: SettingsRepository,
        trackerDeviceSession: TrackerConnectionManager,
    ): SettingsViewModel =
        SettingsViewModel(
            config = config,
            settingsRepository = settingsRepository,
            trackerDeviceController = createTrackerDeviceController(context),
            trackerDeviceSession = trackerDeviceSession
        )
}

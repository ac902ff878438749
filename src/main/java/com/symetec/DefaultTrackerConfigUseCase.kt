/*
 * Applies a default configuration to a connected tracker, then stores the chosen frequency
 * configuration type in the device's settings. The live tracker is looked up by IMEI, and the
 * default config for the given flow is fetched from the settings repository. Three commands built
 * from that config are then sent in a fixed order, and the settings are updated by device id. Any
 * failure along the chain short-circuits into a failed Result.
 */
package com.symetec

class DefaultTrackerConfigUseCase(
    private val settingsRepository: SettingsRepository,
    private val trackerDeviceSession: TrackerConnectionManager
) {
    /**
     * Succeeds only when the config fetch, all three commands and the settings update all succeed;
     * failures are logged and returned rather than thrown.
     */
    suspend fun applyDefaultConfig(
        imei: String,
        deviceId: String,
        trackerDefaultConfigFlow: TrackerDefaultConfig.DeviceConfigFlow,
    ): Result<Unit> {
        val realTracker = trackerDeviceSession.getTrackerDevice(imei)
        // Checked before the repository call so an offline tracker fails fast; a missing
        // connection is reported as a timeout binding error.
        if (!realTracker.isConnected()) {
            PlottLogger.warnLazy(TAG) { "Device is not connected!" }
            return Result.failure(BindingErrors.Timeout())
        }
        return settingsRepository.setupTracker(trackerDefaultConfigFlow)
            .mapCatching { defaultConfig ->
                PlottLogger.infoLazy(TAG) { "Fetched default device config: $defaultConfig" }
                // Rechecked because fetching the config suspends and the tracker may disconnect
                // meanwhile; throwing inside mapCatching turns this into a failed Result.
                if (!realTracker.isConnected()) throw BindingErrors.Timeout()

                val default = defaultConfig.frequencyConfig
                val reportIntervalCommand = ReportIntervalCommand(
                    config = ReportIntervalCommand.Config.SetConfig(
                        ReportInterval(
                            maxInterruptedModeTime = default.maxInterruptedModeTime,
                            genInterruptedModeTime = default.genInterruptedModeTime,
                            maxLostModeTime = default.maxLostModeTime,
                            genLostModeTime = default.genLostModeTime,
                            maxNormalModeTime = default.maxNormalModeTime,
                            genNormalModeTime = default.genNormalModeTime,
                            maxMotionSleepModeTime = default.maxMotionSleepModeTime,
                            enableStandbyMode = default.enableStandbyMode
                        )
                    )
                )

                // The Wi-Fi count and same-place threshold are read from the same frequencyConfig
                // that supplied the report intervals.
                val samePlace = defaultConfig.frequencyConfig
                val samePlaceWifiCommand = SamePlaceWifiCountCommand(
                    config = SamePlaceWifiCountCommand.Config.Set(
                        SamePlaceWifiCount(
                            count = samePlace.wifiCount,
                            samePlaceThreshold = samePlace.sameAsPlaceCount
                        )
                    )
                )

                // The lost-mode duration from the default config is sent unchanged.
                val trackerSettingsCommand = LostModeDurationCommand(
                    config = LostModeDurationCommand.Config.SetConfig(
                        defaultConfig.frequencyConfig.lostModeDuration
                    )
                )

                // Each command is sent only after the previous one succeeded
                realTracker.sendCommandAndAwait(reportIntervalCommand)
                    .mapCatching { realTracker.sendCommandAndAwait(samePlaceWifiCommand).getOrThrow() }
                    .mapCatching { realTracker.sendCommandAndAwait(trackerSettingsCommand).getOrThrow() }
                    .map { defaultConfig }
                    .getOrThrow()
            }
            .mapCatching { defaultConfig ->
                settingsRepository.updateSettings(
                    deviceId = deviceId,
                    parameters = SettingsUpdateParameters(
                        frequencyConfigType = defaultConfig.frequencyConfigType
                    )
                ).getOrThrow()
            }
            .onSuccess {
                PlottLogger.debugLazy(TAG) { "Tracker default config is applied on $trackerDefaultConfigFlow." }
            }.onFailure {
                // The logged message names the flow but not the step that failed, so the attached
                // exception identifies which step went wrong.
                PlottLogger.errorLazy(TAG, it) { "Failed to apply tracker default config on $trackerDefaultConfigFlow." }
            }.toUnitResult()
    }

    companion object {
        private const val TAG = "DefaultTrackerConfigUseCase"
    }
}

package com.symetec

class DefaultTrackerConfigUseCase(
    private val settingsRepository: SettingsRepository,
    private val trackerDeviceSession: TrackerConnectionManager
) {
    /**
     * Fetches the default config for the given flow, writes it to the tracker, then stores its
     * socket settings for deviceId. Any failure stops the later steps and is returned as a
     * failure.
     */
    suspend fun applyDefaultConfig(
        imei: String,
        deviceId: String,
        trackerDefaultConfigFlow: TrackerDefaultConfig.DeviceConfigFlow,
    ): Result<Unit> {
        val realTracker = trackerDeviceSession.getTrackerDevice(imei)
        if (!realTracker.isConnected()) {
            PlottLogger.warnLazy(TAG) { "Device is not connected!" }
            // A disconnected tracker is reported as a timeout, and no config is fetched.
            return Result.failure(TrackerError.TimeoutException())
        }
        // mapCatching turns anything thrown in a step into a failed Result.
        return settingsRepository.fetchDeviceConfig(trackerDefaultConfigFlow)
            .mapCatching { defaultConfig ->
                PlottLogger.infoLazy(TAG) { "Fetched default device config: $defaultConfig" }
                // The fetch suspends, so the tracker may have dropped in the meantime; checking
                // again stops any command from going to a disconnected device.
                if (!realTracker.isConnected()) throw TrackerError.TimeoutException()

                val default = defaultConfig.config
                val reportIntervalCommand = ReportIntervalCommand(
                    config = ReportIntervalCommand.Config.SetConfig(
                        ReportInterval(
                            freqIgnitionOff = default.freqIgnitionOff,
                            freqIgnitionOn = default.freqIgnitionOn,
                            freqTracking = default.freqTracking,
                            transferMode = default.transferMode,
                            msgDestMask = default.msgDestMask,
                            movementAlarm = default.movementAlarm,
                            movementAlarmFreq = default.movementAlarmFreq,
                            chaCfg = default.chaCfg
                        )
                    )
                )

                val samePlace = defaultConfig.config
                val samePlaceWifiCommand = SamePlaceWifiCountCommand(
                    config = SamePlaceWifiCountCommand.Config.SetConfig(
                        SamePlaceWifiCount(
                            samePlaceInterval = samePlace.samePlaceInterval,
                            samePlaceChangeWiFi = samePlace.samePlaceChangeWiFi
                        )
                    )
                )

                val trackerSettingsCommand = TrackerSettingsCommand(
                    config = TrackerSettingsCommand.Config.SetConfig(
                        defaultConfig.config.deviceSettings
                    )
                )

                // Each command is sent only after the previous one succeeded
                realTracker.sendCommandAndAwait(reportIntervalCommand)
                    .mapCatching { realTracker.sendCommandAndAwait(samePlaceWifiCommand).getOrThrow() }
                    .mapCatching { realTracker.sendCommandResult(trackerSettingsCommand).getOrThrow() }
                    .map { defaultConfig }
                    .getOrThrow()
            }
            .mapCatching { defaultConfig ->
                settingsRepository.updateSettings(
                    deviceId = deviceId,
                    parameters = SettingsUpdateParameters(
                        socket = defaultConfig.socketConfig
                    )
                ).getOrThrow()
            }
            .onSuccess {
                PlottLogger.debugLazy(TAG) { "Tracker default config is applied on $trackerDefaultConfigFlow." }
            }.onFailure {
                // Failures are logged here and still returned to the caller.
                PlottLogger.errorLazy(TAG, it) { "Failed to apply tracker default config on $trackerDefaultConfigFlow." }
            }.toUnitResult()
    }

    companion object {
        private const val TAG = "DefaultTrackerConfigUseCase"
    }
}

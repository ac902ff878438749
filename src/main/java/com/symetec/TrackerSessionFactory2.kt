/*
 * Builds TrackerDevice instances from one shared set of injected collaborators. Both methods pass
 * the same configuration, repository, location and upload-rule objects. They differ only in mode
 * and logging: a known IMEI yields an operational device with its own log handler, while the
 * default session runs in setup mode without one.
 */
package com.symetec

import android.content.Context

/**
 * Creates [TrackerDevice] instances, either for a known IMEI or for device setup.
 */
internal class TrackerSessionFactory2(
    private val trackerConfigFlags: ConnectionStatus,
    private val deviceDataRepository: DeviceDataRepository,
    private val locationProviderClient: LocationProvider,
    private val filterLocationUpdateUseCase: LocationUploadRules,
    private val userDataProvider: UserApi
) : TrackerSessionFactory {
    /**
     * Each call creates a new TrackerLogsHandler bound to this IMEI and the user API.
     */
    override fun createSessionForImei(imei: String, context: Context): TrackerDevice =
        TrackerDevice(
            context = context,
            mode = TrackerDevice.DeviceMode.Operational(imei = imei),
            deviceLogsHandler = TrackerLogsHandler(
                imei = imei,
                userDataProvider = userDataProvider
            ),
            trackerConfigFlags = trackerConfigFlags,
            deviceDataRepository = deviceDataRepository,
            locationProviderClient = locationProviderClient,
            filterLocationUpdateUseCase = filterLocationUpdateUseCase
        )

    /**
     * Setup mode has no IMEI, so no log handler is attached.
     */
    override fun createDefaultSession(context: Context): TrackerDevice =
        TrackerDevice(
            context = context,
            mode = TrackerDevice.DeviceMode.Setup,
            deviceLogsHandler = null,
            trackerConfigFlags = trackerConfigFlags,
            deviceDataRepository = deviceDataRepository,
            locationProviderClient = locationProviderClient,
            filterLocationUpdateUseCase = filterLocationUpdateUseCase
        )
}

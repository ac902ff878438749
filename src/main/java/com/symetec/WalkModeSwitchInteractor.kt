/*
 * Turns a tracker's walk mode on or off by reporting the phone's current location, tagged with the
 * tracker's latest signal strength, to the walk API. Both paths check the tracker, read a
 * location, build a LocationRecord stamped with the current time, and then call the API. On
 * success, startWalk stores the returned start time on the device controller, and disableWalkMode
 * clears it with null. Failures before the API call come back as Result.failure rather than thrown
 * exceptions.
 */
package com.symetec

class WalkModeSwitchInteractor(
    private val locationProviderClient: LocationProvider,
    private val trackerDeviceController: TrackerDeviceController,
    private val trackerDeviceSession: TrackerConnectionManager,
    private val walkModeRepository: WalkApi,
    private val powerSaveModeResolver: PowerSaveModeResolver,
) {
    suspend fun disableWalkMode(
        imei: String,
        walkId: Int,
    ): Result<Unit> {
        // Checks that the session knows the imei before getTrackerDevice is called. startWalk
        // skips this check and tests the connection instead.
        if (!trackerDeviceSession.hasTracker(imei)) {
            return Result.failure(BindingErrors.NotConnected())
        }

        val location = locationProviderClient.getLocation()
            ?: return Result.failure(LocationErrors.NoLocation())
        val vmDevice = trackerDeviceSession.getTrackerDevice(imei)
        val rssi = vmDevice.getLatestRssi() ?: DEFAULT_RSSI
        // copy replaces whatever time create set with the current wall-clock milliseconds.
        val trackerLocation = LocationRecord.create(location, rssi).copy(
            time = System.currentTimeMillis(),
        )
        return walkModeRepository.updateWalkLocation(imei, walkId, trackerLocation)
            .onSuccess {
                PlottLogger.debugLazy(TAG) { "disableWalkMode response: $it" }
                // Runs only on success. A failed API Result is returned unchanged, and the device
                // walk time is left as it was.
                trackerDeviceController.updateDeviceWalkTime(imei, null)
            }
    }

    suspend fun startWalk(imei: String): Result<WalkModeStatus> {
        val vmDevice = trackerDeviceSession.getTrackerDevice(imei)
        if (!vmDevice.isConnected()) {
            return Result.failure(BindingErrors.Timeout())
        }
        // Checked before any location request, so no location is fetched while power saving is on.
        if (powerSaveModeResolver.isPowerSaveEnabled()) {
            return Result.failure(LocationErrors.PowerSaveMode())
        }
        val location = locationProviderClient.getLocation()
            ?: return Result.failure(LocationErrors.NoLocation())
        // A tracker that reports no value is sent with DEFAULT_RSSI, which is -69.
        val rssi = vmDevice.getLatestRssi() ?: DEFAULT_RSSI
        val trackerLocation = LocationRecord.create(location, rssi).copy(
            time = System.currentTimeMillis(),
        )
        return walkModeRepository.postLocation(imei, trackerLocation)
            .onSuccess {
                PlottLogger.debugLazy(TAG) { "startWalk state: $it" }
                // Stores the start time the API returned, not the local timestamp that was sent.
                trackerDeviceController.updateDeviceWalkTime(imei, it.startTime)
            }
    }

    private companion object {
        private const val TAG = "WalkModeSwitchInteractor"

        // Used when the tracker reports no signal strength
        private const val DEFAULT_RSSI = -69
    }
}

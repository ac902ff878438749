package com.symetec

import android.Manifest
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * LocationProvider interface is responsible for getting current location
 * @see [getLocationFlow]
 * @see [getLocation]
 */
interface LocationProvider {
	/**
	 * Sets the location [updateInterval] - how often we should get a GPS location.
	 */
	fun setUpdateInterval(updateInterval: Duration = defaultUpdateInterval)

	/**
	 * Returns the Flow of [DeviceLocation].
	 */
	@RequiresPermission(anyOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
	fun getLocationFlow(): Flow<DeviceLocation>

	/**
	 * Returns the [DeviceLocation] or null if location is unavailable.
	 */
	@RequiresPermission(anyOf = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
	suspend fun getLocation(timeout: Duration = defaultLocationTimeout): DeviceLocation?

	/**
	 * Returns the [DeviceLocation] which was received the last time.
	 */
	fun getLastLocation(): DeviceLocation?

	companion object {
		val defaultUpdateInterval: Duration = 10.seconds
		val defaultLocationTimeout: Duration = 10.seconds
	}
}

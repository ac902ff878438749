/*
 * Supplies device locations from the fused location client as one shared flow. A state flow holds
 * the requested update interval, and each new value restarts a channel flow. That flow first emits
 * the client's last known fix, then registers a callback for updates and removes it when
 * collection ends. The shared flow replays one value, so getLastLocation reads the latest emitted
 * fix, while getLocation waits up to a timeout for a cached, last known or next fix.
 */
package com.symetec

import android.location.Location
import android.os.Looper
import androidx.annotation.RequiresPermission
import androidx.core.location.LocationCompat
import com.google.android.gms.location.LocationRequest
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import com.google.android.gms.location.FusedLocationProviderClient

internal class LocationProvider2(
    internal val fusedLocationClient: FusedLocationProviderClient,
    private val coroutineScope: CoroutineScope,
    private val mainLooper: Looper
) : LocationProvider {

    private val updateIntervalState = MutableStateFlow(LocationRequestParams())

    override fun setUpdateInterval(updateInterval: Duration) {
        val state = updateIntervalState
        // Replacing the params makes flatMapLatest cancel the running update request and start a
        // new one at this interval.
        state.update { LocationRequestParams(updateInterval) }
    }

    @RequiresPermission(anyOf = ["android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"])
    override fun getLocationFlow(): Flow<DeviceLocation> {
        return lastLocationFlow
    }

    @RequiresPermission(anyOf = ["android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"])
    override suspend fun getLocation(timeout: Duration): DeviceLocation? {
        // Yields null if the timeout expires; first() subscribes to the shared flow and so starts
        // location updates if none are running.
        return withTimeoutOrNull(timeout) {
            getLastLocation()?.let { return@withTimeoutOrNull it }
            // Falls back to the client's last known fix, then waits for the next update.
            suspendRunCatching {
                fusedLocationClient.getLastLocation().await()
            }.getOrNull()?.toUserLocation() ?: lastLocationFlow.first()
        }
    }

    /**
     * Null until the shared flow has emitted while collected; with the default WhileSubscribed the
     * replay cache is kept after subscribers leave.
     */
    override fun getLastLocation(): DeviceLocation? = lastLocationFlow.replayCache.lastOrNull()

    private val lastLocationFlow by lazy {
        createLastLocationFlow()
    }

    private fun createLastLocationFlow(): SharedFlow<DeviceLocation> {
        return updateIntervalState.flatMapLatest { state ->
            channelFlow {
                // An exception from this last-location task is not caught here and ends the
                // channel flow, unlike the guarded call in getLocation.
                fusedLocationClient.getLastLocation().await()?.let { location ->
                    trySend(location.toUserLocation())
                }
                val locationCallback = LocationUpdateCallback(this, this@LocationProvider2)

                fusedLocationClient.requestLocationUpdates(
                    state.toLocationRequest(), locationCallback, mainLooper
                ).addOnFailureListener(UpdateFailureListener(this))

                awaitClose(RemoveUpdatesAction(this@LocationProvider2, locationCallback))
            }
        }.shareIn(coroutineScope, SharingStarted.WhileSubscribed(), 1)
    }

    internal fun Location.toUserLocation(): DeviceLocation = DeviceLocation(
        time = time,
        latitude = latitude,
        longitude = longitude,
        accuracy = accuracy,
        speed = speed,
        speedAccuracy = LocationCompat.getSpeedAccuracyMetersPerSecond(this),
        bearing = bearing,
        bearingAccuracy = LocationCompat.getBearingAccuracyDegrees(this)
    )

    private data class LocationRequestParams(
        val updateInterval: Duration = LocationProvider.defaultUpdateInterval
    ) {
        // The fastest accepted update rate is half the interval, e.g. a 10 s interval gives a 5 s
        // minimum.
        private val minInterval: Duration = updateInterval / 2

        fun toLocationRequest(): LocationRequest = LocationRequest.Builder(updateInterval.inWholeMilliseconds)
            .setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY
            )
            .setMinUpdateIntervalMillis(minInterval.inWholeMilliseconds)
            .setWaitForAccurateLocation(true)
            .build()
    }
}

/*
 * Forwards the last location of each update batch into the producer channel as a DeviceLocation;
 * trySend never suspends, so a location that cannot be sent is dropped.
 */
package com.symetec

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

internal class LocationUpdateCallback(
    private val channel: ProducerScope<DeviceLocation>,
    private val provider: LocationProvider2
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {
        locationResult.lastLocation?.let { location ->
            channel.trySend(with(provider) { location.toUserLocation() })
        }
    }
}

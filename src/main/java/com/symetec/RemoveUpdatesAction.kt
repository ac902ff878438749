/*
 * Serves as the awaitClose block, unregistering the update callback from the fused client when the
 * channel flow ends.
 */
package com.symetec

internal class RemoveUpdatesAction(private val provider: LocationProvider2, locationCallback: LocationUpdateCallback): () -> Unit {

    private val callback = locationCallback

    fun removeLocationUpdates() {
        provider.fusedLocationClient.removeLocationUpdates(callback)
    }

    override fun invoke() = removeLocationUpdates()
}

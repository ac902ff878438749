package com.symetec

import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.cancellation.CancellationException

object CoroutineHelpers {

    /**
     * Runs one tracker API call and unwraps its data. A thrown error (the call adapter maps HTTP
     * errors to exceptions) or a response without data gives a failed Result; cancellation is
     * rethrown.
     */
    suspend fun <T> safeApiCall(call: suspend () -> ResponseWrapper2<T>): Result<T> =
        try {
            val response = call()
            val data = response.data
            if (data != null) Result.success(data) else Result.failure(IllegalStateException("Empty response: $response"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    /**
     * Latitude and longitude in micro-degrees, as the tracker API sends them, to a LatLng.
     */
    fun latLngOf(microDegrees: Pair<Long, Long>): LatLng =
        LatLng(microDegrees.first / MICRO_DEGREES, microDegrees.second / MICRO_DEGREES)

    fun toLatLng(microDegrees: Pair<Long, Long>): LatLng = latLngOf(microDegrees)

    private const val MICRO_DEGREES = 1_000_000.0
}

suspend fun <T> safeApiCall(call: suspend () -> ResponseWrapper2<T>): Result<T> = CoroutineHelpers.safeApiCall(call)

/**
 * (latitude, longitude) in micro-degrees to a LatLng.
 */
fun Pair<Long, Long>.mapToLatLng(): LatLng = CoroutineHelpers.latLngOf(this)

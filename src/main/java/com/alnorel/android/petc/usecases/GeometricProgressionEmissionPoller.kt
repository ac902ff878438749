/*
 * Polls on a one-second period but sends each tick through the geometric filter, so emissions thin
 * out as the step grows.
 */
package com.alnorel.android.petc.usecases

import io.reactivex.Observable

internal class GeometricProgressionEmissionPoller(
    private val emissionFilter: GeometricProgressionEmissionFilter,
) : Poller {

    private val periodMilliseconds = 1 * 1000L

    override fun observable(): Observable<Long> {
        // Resetting on every observable() call makes each new subscription start dense again.
        emissionFilter.resetEmissionNumber()
        return defaultObservable(
            periodMilliseconds = periodMilliseconds,
            logTag = "GeometricProgressionEmissionPoller"
        ).filter {
            // Shifts the tick value by one; with the default start of 1, tick 0 passes as emission
            // 1.
            emissionFilter.apply(it.toInt() + 1)
        }
    }

}

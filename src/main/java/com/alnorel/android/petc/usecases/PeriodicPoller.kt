/*
 * Fixed-rate Poller that hands its period straight to defaultObservable with no filtering.
 */
package com.alnorel.android.petc.usecases

import io.reactivex.Observable

internal class PeriodicPoller(private val periodMilliseconds: Long) : Poller {

    override fun observable(): Observable<Long> {
        return defaultObservable(
            periodMilliseconds = periodMilliseconds,
            logTag = "PeriodicPoller"
        )
    }

}

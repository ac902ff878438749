package com.alnorel.android.petc.usecases

import com.symetec.BooleanFlow

/**
 * Polls at a fixed period with no emission filtering.
 */
internal class PeriodicPoller(private val periodMilliseconds: Long) : Poller {

    override fun observable(): BooleanFlow<Long> {
        return defaultObservable(
            periodMilliseconds = periodMilliseconds,
            logTag = "PeriodicPoller"
        )
    }

}

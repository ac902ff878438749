package com.alnorel.android.superapp.tracker.domain

import java.util.concurrent.TimeUnit

private val refreshWindow = TimeUnit.DAYS.toMillis(30)

private val millisPerSecond = TimeUnit.SECONDS.toMillis(1)

data class TrackerToken internal constructor(
    val raw: String,
    private val headers: Headers,
    private val payload: Payload?
) {

    // "exp" is in seconds; a token expiring within the refresh window counts as expired
    val isExpired: Boolean
        get() {
            // For example, now 1,000,000,000,000 ms plus the 2,592,000,000 ms window gives
            // 1,002,592,000 s. Any exp at or below that counts as expired.
            return headers.exp <= (System.currentTimeMillis() + refreshWindow) / millisPerSecond
        }
}

package com.symetec

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How long the inlined notifications stay. */
object NotificationDurations {
    /** A warning that dismisses itself. */
    fun dismissDuration(): Duration = 5.seconds
}

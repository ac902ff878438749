package com.symetec

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * duration: 1 minute
 */
val oneMinute: Duration = 1.toDuration(DurationUnit.MINUTES)

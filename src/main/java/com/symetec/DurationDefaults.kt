/*
 * Defines a shared three-second timeout duration.
 */
package com.symetec

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val timeout: Duration = 3.toDuration(DurationUnit.SECONDS)

package com.symetec

internal val REMOVED_TASK = Symbol("REMOVED_TASK")

internal val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")

/**
 * Nanoseconds from milliseconds.
 */
internal fun millisToNanos(timeMillis: Long): Long =
    when {
        timeMillis <= 0 -> 0 // don't scale negative durations
        // The limit is 9223372036854 ms. At or above it, the result saturates instead of
        // overflowing.
        timeMillis >= Long.MAX_VALUE / 1_000_000 -> Long.MAX_VALUE // wrap around case
        else -> timeMillis * 1_000_000
    }

package com.symetec

/**
 * Adds to DelayScheduler a string read bounded by a millisecond timeout, which may return null.
 */
internal interface TimedStringReader : DelayScheduler {
    fun readStringWithin(timeoutMillis: Long): String?
}

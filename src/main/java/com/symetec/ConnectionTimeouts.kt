package com.symetec

/**
 * The waits of [TrackerConnectionManager], in milliseconds.
 */
object ConnectionTimeouts {
    /** How long a connection attempt may take. */
    fun defaultTimeout(): Long = 15_000L

    /** How long a scan for a tracker may take. */
    fun scanTimeout(): Long = 20_000L

    /** The wait after a lost connection before reconnecting. */
    fun checkDelay(): Long = 5_000L

    /** The wait before reconnecting a tracker whose connection state is not observed. */
    fun initialDelay(): Long = 30_000L
}

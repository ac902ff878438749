package com.symetec

import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] up to [attempts] times, waiting twice as long before each new attempt, and returns
 * its first result; the last failure is thrown. Cancellation is never retried.
 */
suspend fun <T> withRetry(attempts: Int = 3, firstDelayMillis: Long = 500L, block: suspend () -> T): T {
    var waitMillis = firstDelayMillis
    repeat(attempts - 1) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            delay(waitMillis)
            waitMillis *= 2
        }
    }
    return block()
}

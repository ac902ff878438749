/*
 * Calls a suspending block and retries it when the predicate accepts the exception, waiting
 * between tries with a delay that grows by the factor up to maxDelay.
 */
package com.alnorel.android.core.network.helpers

import kotlinx.coroutines.delay

suspend fun <T> retryWithBackoff(
        times: Int = Int.MAX_VALUE,
        initialDelay: Long = 250,
        maxDelay: Long = 2000,
        factor: Double = 2.0,
        retryPredicate: (Exception) -> Boolean = { true },
        block: suspend () -> T): T {

    var currentDelay = initialDelay

    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            if (retryPredicate(e)) {
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            } else {
                throw e
            }
        }
    }

    // This last try is outside the catch, so its exception reaches the caller; with times 3 and
    // the defaults, the waits are 250 then 500 ms.
    return block()
}

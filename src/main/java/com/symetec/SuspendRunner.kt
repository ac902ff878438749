package com.symetec

/**
 * Runs a suspending call once: its value, or its failure, as a Result (cancellation is rethrown).
 */
object SuspendRunner {
    suspend fun <T> run(block: suspend () -> T): Result<T> = suspendRunCatching { block() }
}

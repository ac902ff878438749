package com.symetec

/**
 * Creates a CoroutineTimer that uses the current thread.
 */
internal fun createUiThreadContext(): CoroutineTimer {
    return ThreadDispatcher(Thread.currentThread())
}

/**
 * Gets the delay reported by the current timer, or Long.MAX_VALUE if there is none.
 */
internal fun nextDelay(): Long {
    // Falls back to Long.MAX_VALUE when no timer is current, so this never returns null.
    return TimerHolder.current()?.remainingDelay() ?: Long.MAX_VALUE
}

/*
 * Suspending delay helpers that wrap the intercepted continuation in a CancellableWaiter, set up
 * its cancellability and return getResult. A timed delay also asks the context's Delay to resume
 * that waiter later, and a Duration is turned into milliseconds before it reaches the Long
 * overload.
 */
package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Suspends until the coroutine is cancelled. */
suspend fun suspendUntilCancelled(): Nothing = suspendCoroutineUninterceptedOrReturn { uCont: Continuation<Nothing> ->
    val cont = CancellableWaiter<Nothing>(uCont.intercepted(), 1)
    cont.initCancellability()
    cont.getResult()
}

suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCoroutineUninterceptedOrReturn { uCont: Continuation<Unit> ->
        val cont = CancellableWaiter<Unit>(uCont.intercepted(), 1)
        cont.initCancellability()
        // if timeMillis == Long.MAX_VALUE then just wait forever, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelay().resumeAfterDelay(timeMillis, cont)
        }
        cont.getResult()
    }
}

suspend fun delay(duration: Duration) = delay(duration.toDelayMillis())

/**
 * Uses the dispatcher when it implements Delay, otherwise DefaultDelay.
 */
fun CoroutineContext.getDelay(): Delay = get(ContinuationInterceptor) as? Delay ?: DefaultDelay

/**
 * Adds just under 1 ms before truncating, so 1.5 ms becomes 2,499,999 ns, which is 2 ms, and 1 ns
 * becomes 1 ms.
 */
fun Duration.toDelayMillis(): Long {
    // Zero or negative gives 0, which makes delay return at once.
    if (!isPositive()) return 0L
    // round up to 1 ms
    return (this + 999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
}

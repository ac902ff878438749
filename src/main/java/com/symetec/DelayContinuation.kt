package com.symetec

import kotlin.coroutines.Continuation
import kotlin.jvm.JvmField
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay

/**
 * Cancels the wrapped coroutine with a timeout exception for [timeMillis] when run.
 */
internal class DelayContinuation<in U, in T : U>(
    @JvmField val timeMillis: Long,
    uCont: Continuation<U>
) : ResumableCoroutine<T>(uCont.context, uCont), Runnable {

    /**
     * When run after the delay, the wrapped coroutine is cancelled with a timeout exception that
     * carries timeMillis.
     */
    override fun run() {
        cancelCoroutine(TimeoutCancellationException(timeMillis, context.delay, this))
    }

    override fun nameString(): String =
        "${super.nameString()}(timeMillis=$timeMillis)"
}

/*
 * Starts coroutines in a scope and switches the context of a running coroutine. async and launch
 * merge the given context into the scope's context, choose a lazy or an already-active coroutine
 * by start mode, and start it. withContext merges the context into the caller's, checks for
 * cancellation, then runs the block in one of three ways depending on what changed.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.LazyStandaloneCoroutine

public fun <T> CoroutineScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStartMode = CoroutineStartMode.DEFAULT,
    block: suspend CoroutineScope.() -> T
): Deferred<T> {
    val newContext = newCoroutineContext(context)
    // Lazy modes get a coroutine constructed with the block; any other mode gets one created
    // active.
    val coroutine = if (start.isLazy)
        LazyStartCoroutine(newContext, block) else
        DeferredCoroutine<T>(newContext, active = true)
    // The coroutine is passed as the block's receiver, so the block runs with it as its
    // CoroutineScope.
    coroutine.start(start, coroutine, block)
    return coroutine
}

public fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStartMode = CoroutineStartMode.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val newContext = newCoroutineContext(context)
    val coroutine = if (start.isLazy)
        LazyStandaloneCoroutine(newContext, block) else
        HandlerCoroutine(newContext, active = true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

public suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T {
    // The lambda returns either the block's value or the suspension marker, so the caller is
    // suspended only if the block really suspends.
    return suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
        // compute new context
        val oldContext = uCont.context
        val newContext = oldContext.withAddedContext(context)
        // always check for cancellation of the new context
        newContext.ensureActive()
        // FAST PATH #1 -- new context is the same as the old one
        if (newContext === oldContext) {
            val coroutine = ResumableCoroutine<T>(newContext, uCont)
            return@sc coroutine.invokeCoroutineSuspending(coroutine, block)
        }
        // FAST PATH #2 -- the interceptor stays the same, only other context elements differ
        if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            val coroutine = ThreadLocalContinuation<T>(newContext, uCont)
            val threadContext = coroutine.context
            // Thread-context elements of the new context are installed around the call. The
            // finally restores them when the call returns, whether it returns a value, the
            // suspension marker or an exception.
            val oldThreadState = updateThreadContext(threadContext, null)
            try {
                return@sc coroutine.invokeCoroutineSuspending(coroutine, block)
            } finally {
                restoreThreadContext(threadContext, oldThreadState)
            }
        }
        // SLOW PATH -- use new dispatcher
        val coroutine = DispatchedCoroutine(newContext, uCont)
        // With a different interceptor the block is started on the new dispatcher and can be
        // cancelled.
        block.startCoroutineCancellable(coroutine, coroutine)
        // getResult gives the value if the block already finished, otherwise the suspension
        // marker.
        coroutine.getResult()
    }
}

package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Deferred coroutine that does not run its block until it is started.
 */
internal class LazyStartCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) : DeferredCoroutine<T>(parentContext, false) {

    /**
     * Built without starting or intercepting; the block runs only once onStart triggers it.
     */
    private val startContinuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        startContinuation.startCoroutineCancellable(this)
    }
}

package com.symetec

import kotlin.coroutines.CoroutineContext

internal interface DelayScheduler {
    /**
     * Resumes the continuation once timeMillis has passed.
     */
    fun resumeAfterDelay(timeMillis: Long, continuation: ContinuationHandle<Unit>)

    // Delegates to the default scheduler unless overridden.
    fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): yv2 =
        defaultDelayScheduler.invokeOnTimeout(timeMillis, block, context)
}

/*
 * Abstracts timed resumption of coroutines: implementers must supply resumeAfterDelay for a
 * cancellable continuation. Timeout callbacks fall back to the library's default delay.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.DisposableHandle

internal interface DelayScheduler {
    fun resumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    // Delegates to the default scheduler unless overridden.
    fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        DefaultDelay.invokeOnTimeout(timeMillis, block, context)
}

package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * With the defaults, fusing changes no context, asks for an optional channel, and suspends on
 * overflow.
 */
public interface FusibleFlow<out T> : Flow<T> {
    /**
     * Fuses this flow with the specified [context], [capacity] and [onBufferOverflow] parameters.
     */
    public fun fuse(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = Channel.OPTIONAL_CHANNEL,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): Flow<T>
}

/*
 * Groups an upstream flow with its extra buffer size, overflow policy and coroutine context.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext

private class FlowConfig<T>(
    @JvmField val upstream: Flow2<T>,
    @JvmField val extraBufferCapacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
    @JvmField val context: CoroutineContext,
)

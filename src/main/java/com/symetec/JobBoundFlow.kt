package com.symetec

import kotlin.coroutines.CoroutineContext

/**
 * Collection is delegated to the wrapped flow; fuse passes this wrapper, not the inner flow.
 */
internal class JobBoundFlow<T>(private val flow: Flow2<T>, private val job: Job) : FusibleFlow<T>,
    Flow3<T>, Flow2<T> by flow {
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow3<T> = FlowUtils.fuse(this, context, capacity, onBufferOverflow)
}

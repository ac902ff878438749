/*
 * Pairs a StateFlow with a Job, delegating every StateFlow member to the wrapped flow and fusing
 * through fuseStateFlow.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.fuseStateFlow

internal class JobBoundFlow<T>(private val flow: StateFlow<T>, private val job: Job) : FusibleFlow<T>,
    Flow3<T>, StateFlow<T> by flow {
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow3<T> = fuseStateFlow(context, capacity, onBufferOverflow)
}

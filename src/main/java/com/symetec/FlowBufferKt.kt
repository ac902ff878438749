package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// special capacity values accepted by buffer
private const val BUFFERED = -2
private const val CONFLATED = -1

/**
 * Buffers flow emissions with a given [capacity] and specified [onBufferOverflow].
 *
 * By default, [capacity] is [BUFFERED].
 *
 * A fusible flow is fused with the given parameters; any other flow is wrapped into a [ChannelFlowOperator].
 */
public fun <T> Flow<T>.buffer(
    capacity: Int = BUFFERED, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Flow<T> {
    // Accepted capacities are non-negative sizes, BUFFERED (-2) or CONFLATED (-1); for example, -3
    // is rejected.
    require(capacity >= 0 || capacity == BUFFERED || capacity == CONFLATED) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    // CONFLATED already sets its own overflow policy, so it only combines with the default
    // SUSPEND.
    require(capacity != CONFLATED || onBufferOverflow == BufferOverflow.SUSPEND) {
        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
    }
    // desugar CONFLATED capacity to (0, DROP_OLDEST)
    val onBufferOverflow = if (capacity == CONFLATED) BufferOverflow.DROP_OLDEST else onBufferOverflow
    // CONFLATED becomes capacity 0 with DROP_OLDEST, so buffer(-1) acts like buffer(0,
    // DROP_OLDEST).
    val capacity = if (capacity == CONFLATED) 0 else capacity
    // create a flow
    return when (this) {
        is FusibleFlow -> fuse(capacity = capacity, onBufferOverflow = onBufferOverflow)
        else -> ChannelFlowOperator(this, capacity = capacity, onBufferOverflow = onBufferOverflow)
    }
}

/**
 * Conflates flow emissions.
 *
 * This operator is a shortcut for [buffer] with [CONFLATED] value of the `capacity` parameter.
 */
public fun <T> Flow<T>.conflate(): Flow<T> = buffer(CONFLATED)

private fun checkFlowContext(context: CoroutineContext) {
    // A Job in the context is rejected.
    require(context[Job] == null) {
        "Flow context cannot contain job in it. Had $context"
    }
}

/**
 * Returns this flow bound to the given [context], which must not contain a [Job].
 * An empty [context] leaves the flow unchanged.
 */
public fun <T> Flow<T>.flowOn(context: CoroutineContext): Flow<T> {
    checkFlowContext(context)
    // The Job check runs before this shortcut, so an invalid context still fails.
    if (context === EmptyCoroutineContext) return this
    return when (this) {
        is FusibleFlow -> fuse(context = context)
        else -> ChannelFlowOperator(this, context = context)
    }
}

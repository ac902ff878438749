/*
 * Wraps a channel in a coroutine job, so one object can be cancelled like a job and used like a
 * channel. Sending, receiving, closing and close handlers all pass straight to the wrapped
 * delegate. Cancelling goes through cancelInternal, which cancels the delegate before cancelling
 * the coroutine itself.
 */
package com.symetec

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

open class ChannelJob<E>(
    parentContext: CoroutineContext,
    _channel: Channel<E>,
    initParentJob: Boolean,
    active: Boolean
) : AbstractCoroutine<Unit>(parentContext, initParentJob, active), Channel<E> {
    protected val delegate: Channel<E> = _channel

    /**
     * Returns this wrapper, not the delegate, so callers that use it still reach the job's cancel.
     */
    val channel: Channel<E>
        get() = this

    // Cancels the wrapped channel first, then this job.
    override fun cancelInternal(cause: Throwable) {
        // Converts the cause once, so the channel and the job both receive the same
        // CancellationException.
        val exception = cause.toCancellationException()
        delegate.cancel(exception)
        cancelCoroutine(exception)
    }

    /**
     * Only closes the wrapped channel; this does not cancel or complete the job.
     */
    override fun close(cause: Throwable?): Boolean = delegate.close(cause)
    /**
     * Repeated cancels return early. A null cause is replaced by a JobCancellationException that
     * refers to this job.
     */
    final override fun cancel(cause: CancellationException?) {
        if (isCancelled) return
        cancelInternal(
            cause ?: JobCancellationException(
                cancellationExceptionMessage(),
                null,
                this
            )
        )
    }

    override val isEmpty get() = delegate.isEmpty

    override fun invokeOnClose(handler: (Throwable?) -> Unit) {
        delegate.invokeOnClose(handler)
    }

    override suspend fun send(element: E) = delegate.send(element)

    override fun trySend(element: E): ChannelResult<Unit> = delegate.trySend(element)

    override suspend fun receive(): E = delegate.receive()

    override val onReceiveCatching get() = delegate.onReceiveCatching
    override fun tryReceive(): ChannelResult<E> = delegate.tryReceive()
    override suspend fun receiveCatching(): ChannelResult<E> = delegate.receiveCatching()
    override fun iterator(): ChannelIterator<E> = delegate.iterator()
}

/*
 * Bridges coroutine cancellation to a Future: invoking the handler, for any cause, cancels the
 * future without interrupting a running task.
 */
package com.symetec

import java.util.concurrent.Future
import kotlinx.coroutines.CancelHandler

/**
 * Cancels [future] on cancellation, without interrupting it.
 */
private class FutureCanceller(private val future: Future<*>) : CancelHandler {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }

    override fun toString() = "CancelFutureOnCancel[$future]"
}

/*
 * Sends a coroutine exception to the context's CoroutineExceptionHandler. If there is no handler,
 * or if the handler throws, handleUncaughtException is used instead.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext

internal fun handleException(context: CoroutineContext, exception: Throwable) {
    try {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
            return
        }
    } catch (throwable: Throwable) {
        // Report an exception thrown by the handler itself together with the original one
        handleUncaughtException(context, combineExceptions(exception, throwable))
        return
    }
    handleUncaughtException(context, exception)
}

/**
 * If the handler rethrew the same instance, it is reported once. Otherwise the handler's throwable
 * becomes the cause of a new RuntimeException, and the original is attached as suppressed.
 */
internal fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable =
    if (originalException === thrownException) originalException else
        RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
            addSuppressed(originalException)
        }

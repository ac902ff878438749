package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

open class ResumableCoroutine<in T>(context: CoroutineContext, @JvmField val continuation: Continuation<T>) : JobBase<T>(context, true, true), CoroutineStackFrame {
    final override val callerFrame: CoroutineStackFrame?
        get() {
            // Stack traces link to the continuation only when it is itself a frame.
            return if (continuation is CoroutineStackFrame) continuation else null
        }

    final override fun getStackTraceElement(): StackTraceElement? {
        return null
    }

    final override fun isInterruptible(): Boolean {
        return true
    }

    /**
     * Resumes through the intercepted continuation so it runs on its dispatcher.
     * resumeUndispatched continues on the current thread instead.
     */
    override fun resumeCancellable(state: Any?) {
        resumeDispatched(continuation.intercepted(), toResult(state, continuation))
    }

    override fun resumeUndispatched(state: Any?) {
        continuation.resumeWith(toResult(state, continuation))
    }
}

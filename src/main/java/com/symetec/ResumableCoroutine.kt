/*
 * A scoped coroutine that hands its final state to a waiting caller continuation. recoverResult
 * turns that state into a Result, and either afterCompletion or afterResume resumes the
 * continuation with it. For stack traces it exposes the continuation as its caller frame and adds
 * no element of its own.
 */
package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.recoverResult

open class ResumableCoroutine<in T>(context: CoroutineContext, @JvmField val continuation: Continuation<T>) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {
    final override val callerFrame: CoroutineStackFrame?
        get() {
            // Returns null when the continuation is not a CoroutineStackFrame, so the frame chain
            // ends here.
            return if (continuation is CoroutineStackFrame) continuation else null
        }

    final override fun getStackTraceElement(): StackTraceElement? {
        return null
    }

    final override val isScopedCoroutine: Boolean get() {
        return true
    }

    /**
     * Resumes through the intercepted continuation so it runs on its dispatcher.
     * afterResume continues on the current thread instead.
     */
    override fun afterCompletion(state: Any?) {
        continuation.intercepted().resumeCancellableWith(recoverResult(state, continuation))
    }

    override fun afterResume(state: Any?) {
        continuation.resumeWith(recoverResult(state, continuation))
    }
}

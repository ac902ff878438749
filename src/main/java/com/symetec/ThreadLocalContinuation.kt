package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.UndispatchedMarker
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Coroutine which keeps the thread context to restore in
 * [threadLocalContext] until resumed.
 */
class ThreadLocalContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>,
) : ResumableCoroutine<T>(if (context[UndispatchedMarker] == null) context + UndispatchedMarker else context, uCont) {

    /**
     * Marks that setThreadContext ran at least once; it is never reset, so the ThreadLocal slot
     * tells whether values are still waiting to be restored.
     */
    @Volatile
    private var threadLocalIsSet = false
    private val threadLocalContext = ThreadLocal<Pair<CoroutineContext, Any?>>()

    /**
     * Runs only when the interceptor is not a CoroutineDispatcher, for example when it is absent.
     */
    init {
        // Unless the interceptor is a CoroutineDispatcher, the current thread context is captured
        // and restored at once. It is stashed so that resuming can put it back.
        if (
            uCont.context[ContinuationInterceptor]
                .let { it !is CoroutineDispatcher }
        ) {
            val oldValue = updateThreadContext(context, null)
            restoreThreadContext(context, oldValue)
            setThreadContext(context, oldValue)
        }
    }

    /**
     * A context stashed on this thread is put back first, then uCont's own context is installed
     * around resumeWith and restored in finally.
     */
    override fun afterResume(state: Any?) {
        if (threadLocalIsSet) {
            threadLocalContext.get()?.let { (ctx, old) -> restoreThreadContext(ctx, old) }
            threadLocalContext.remove()
        }
        val result = ResultStateKt.restoreFromState(state, uCont)
        val context = uCont.context
        val oldValue = updateThreadContext(context, null)
        var undispatched: ThreadLocalContinuation<*>? = null
        if (oldValue !== NO_THREAD_ELEMENTS) {
            undispatched = CoroutineContextsKt.updateThreadContext(uCont, context, oldValue)
        }
        try {
            uCont.resumeWith(result)
        } finally {
            // undispatched is null when the context has no thread elements; otherwise the old
            // values are restored here only if tryRestoreContext reports they were not restored
            // already.
            if (undispatched == null || undispatched.tryRestoreContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    }

    /**
     * Clears this thread's stash and returns false when it had already been consumed, meaning the
     * flag is set but the slot is empty.
     */
    fun tryRestoreContext(): Boolean {
        val alreadyRestored = threadLocalIsSet && threadLocalContext.get() == null
        threadLocalContext.remove()
        return !alreadyRestored
    }

    fun setThreadContext(context: CoroutineContext, oldValue: Any?) {
        threadLocalIsSet = true
        threadLocalContext.set(context to oldValue)
    }
}

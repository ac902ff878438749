package com.symetec

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

abstract class AbstractEngine(
    private val engineName: String
) : dq4 {

    /**
     * Dispatcher the engine's [CoroutineContext] is built on.
     */
    open val scope: jo1 = fq4.a()

    @Volatile
    private var closed = 0

    override fun close() {
        // The 0-to-1 swap succeeds for only one caller, so repeated or concurrent close() calls
        // complete the job once.
        if (!CLOSED_UPDATER.compareAndSet(this, 0, 1)) {
            return
        }

        val job = coroutineContext[e75.m] as? ae1
        job?.complete()
    }

    /**
     * Lazy, so an overridden scope is read on first use rather than during base-class
     * construction.
     */
    private val contextLazy: Lazy<CoroutineContext> = lazy {
        yo1.b() + scope + oo1("$engineName-context")
    }
    override val coroutineContext: CoroutineContext by contextLazy

    companion object {
        /**
         * The field name must match the volatile Int `closed` exactly.
         */
        private val CLOSED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            AbstractEngine::class.java,
            "closed"
        )
    }
}

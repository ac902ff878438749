/*
 * Provides a base HTTP client engine whose coroutine context joins a silent supervisor job, the
 * `scope` dispatcher and a name built from engineName; close() completes that job only once.
 */
package com.symetec

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.ioDispatcher
import io.ktor.util.SilentSupervisor
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job

abstract class AbstractEngine(
    private val engineName: String
) : HttpClientEngine {

    /**
     * Dispatcher the engine's [CoroutineContext] is built on.
     */
    open val scope: CoroutineDispatcher = ioDispatcher()

    @Volatile
    private var closed = 0

    override fun close() {
        // Only the first call flips 0 to 1 and goes on; later calls return.
        if (!CLOSED_UPDATER.compareAndSet(this, 0, 1)) {
            return
        }

        // Reading coroutineContext builds the lazy context if needed; a non-completable job yields
        // null.
        val job = coroutineContext[Job] as? CompletableJob
        job?.complete()
    }

    /**
     * Built on first access, so `scope` is read then, not during construction.
     */
    private val contextLazy: Lazy<CoroutineContext> = lazy {
        SilentSupervisor() + scope + CoroutineName("$engineName-context")
    }
    override val coroutineContext: CoroutineContext by contextLazy

    companion object {
        private val CLOSED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            AbstractEngine::class.java,
            "closed"
        )
    }
}

package com.symetec

import kotlin.coroutines.coroutineContext

abstract class BaseFlow<out T> : Flow2<T> {
    // Wraps the collector in a SafeCollector and releases it once collection ends
    public override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            doCollect(safeCollector)
        } finally {
            // In finally so the intercepted collector is released even when doCollect throws or is
            // cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    public abstract suspend fun doCollect(collector: FlowCollector<T>)
}

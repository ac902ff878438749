package com.symetec

// Forwards every element of each received flow to the downstream collector
internal class FlattenCollector<T>(
    private val collector: FlowCollector2<T>
): FlowCollector2<Flow2<T>> {

    /**
     * emitAll suspends until this inner flow completes, so the next one waits.
     */
    override suspend fun emit(value: Flow2<T>) = collector.emitAll(value)
}

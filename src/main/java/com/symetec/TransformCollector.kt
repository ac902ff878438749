package com.symetec

// Emits the flow produced by transform for every collected value
class TransformCollector<T, R>(
    private val collector: FlowCollector2<Flow2<R>>,
    private val transform: suspend (T) -> Flow2<R>
): FlowCollector2<T> {

    override suspend fun emit(value: T) {
        // The returned flow is only emitted here. Downstream collects it.
        collector.emit(transform(value))
    }
}

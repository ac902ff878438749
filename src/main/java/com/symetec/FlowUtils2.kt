/*
 * Builds flows out of other flows. mapToFlows turns each upstream value into an inner flow through
 * TransformCollector, then flattenConcat collects every inner flow to its end through
 * FlattenCollector before taking the next upstream value, so output keeps upstream order.
 */
package com.symetec

import kotlin.BuilderInference
import kotlin.experimental.ExperimentalTypeInference

private val defaultConcurrency: Int = FlowConfig.getInt(
    "kotlinx.coroutines.flow.defaultConcurrency",
    16, 1, Int.MAX_VALUE
)

// Maps every value to a flow and concatenates the resulting flows
fun <T, R> mapToFlows(flow: Flow2<T>, transform: suspend (T) -> Flow2<R>): Flow2<R> {
    return flattenConcat(object : Flow2<Flow2<R>> {
        override suspend fun collect(collector: FlowCollector2<Flow2<R>>) {
            flow.collect(TransformCollector(collector, transform))
        }
    })
}

// Collects the inner flows one after another
fun <T> flattenConcat(flow: Flow2<Flow2<T>>) : Flow2<T> {
    return object : Flow2<T> {
        override suspend fun collect(collector: FlowCollector2<T>) =
            flow.collect(FlattenCollector(collector))
    }
}

/**
 * Each upstream value yields exactly one emission, the result of transform, through the
 * transformFlow wrapper.
 */
@OptIn(ExperimentalTypeInference::class)
fun <T, R> transformLatestBuilder(
    flow: Flow2<T>, @BuilderInference transform: suspend (T) -> R
): Flow2<R> =
    flow.transformFlow { value ->
        return@transformFlow emit(transform(value))
    }

fun <T> mergeIterable(flows: Iterable<Flow2<T>>) : Flow2<T> = MergedFlow(flows)

/**
 * Converts the array with asIterable so the vararg form takes the same MergedFlow path as
 * mergeIterable.
 */
fun <T> mergeVararg(vararg flows: Flow2<T>) : Flow2<T> = mergeIterable(flows.asIterable())

@OptIn(ExperimentalTypeInference::class)
fun <T, R> Flow2<T>.transformFlow(
    @BuilderInference transform: suspend FlowCollector2<R>.(value: T) -> Unit
): Flow2<R> = TransformLatestFlow(transform, this)

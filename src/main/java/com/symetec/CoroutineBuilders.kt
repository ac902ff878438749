/*
 * buildScope runs a suspending block as a scoped coroutine started undispatched in the caller's
 * context and returns its result; buildFlow wraps that in a cold Flow that runs the block with the
 * collector on every collect.
 */
@file:OptIn(ExperimentalTypeInference::class)

package com.symetec

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.experimental.ExperimentalTypeInference
import kotlinx.coroutines.flow.internal.FlowCoroutine

suspend fun <R> buildScope(@BuilderInference block: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = FlowCoroutine(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }

fun <R> buildFlow(@BuilderInference block: suspend CoroutineScope.(FlowCollector<R>) -> Unit): Flow<R> = object : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        buildScope {
            block(collector)
        }
    }
}

/*
 * Singleton function object with no bound receiver: the channel arrives as the first argument, and
 * the select instance and the extra value are passed to its registerSelectForReceive, returning
 * Unit.
 */
package com.symetec

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance

/** Unbound reference to registerSelectForReceive of [BufferedChannel]. */
internal object RegisterSelectForReceiveReference : FunctionReferenceImpl(3, BufferedChannel::class.java, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0), Function3<BufferedChannel<*>, SelectInstance<*>, Any?, Unit> {
    override fun invoke(p1: BufferedChannel<*>, p2: SelectInstance<*>, p3: Any?) {
        p1.registerSelectForReceive(p2, p3)
    }
}

/*
 * Singleton function object with no bound receiver: the channel comes in as the first argument,
 * and the other two are forwarded to processResultSelectReceiveCatching, whose result is returned
 * unchanged.
 */
package com.symetec

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.BufferedChannel

/** Unbound reference to processResultSelectReceiveCatching of [BufferedChannel]. */
internal object ProcessResultSelectReceiveReference : FunctionReferenceImpl(3, BufferedChannel::class.java, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0), Function3<BufferedChannel<*>, Any?, Any?, Any?> {
    override fun invoke(p1: BufferedChannel<*>, p2: Any?, p3: Any?): Any? {
        return p1.processResultSelectReceiveCatching(p2, p3)
    }
}

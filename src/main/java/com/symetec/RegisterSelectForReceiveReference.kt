package com.symetec

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/** Unbound reference to registerSelectForReceive of [BufferedChannelImpl]. */
internal object RegisterSelectForReceiveReference : FunctionReferenceImpl(3, BufferedChannelImpl::class.java, "registerSelectForReceive", "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0), Function3<BufferedChannelImpl<*>, SelectionInstance<*>, Any?, Unit> {
    /**
     * Unbound, so the channel arrives as the first argument and one shared object serves all
     * channels.
     */
    override fun invoke(p1: BufferedChannelImpl<*>, p2: SelectionInstance<*>, p3: Any?) {
        p1.registerSelectForReceive(p2, p3)
    }
}

package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelResult

/** Reference to onCancellationChannelResultImplDoNotCall of the bound [BufferedChannel]. */
internal class OnCancellationChannelResultReference(receiver: Any) : FunctionReferenceImpl(3, receiver, BufferedChannel::class.java, "onCancellationChannelResultImplDoNotCall", "onCancellationChannelResultImplDoNotCall-5_sEAP8(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V", 0), Function3<Throwable, ChannelResult<*>, CoroutineContext, Unit> {
    /**
     * Casts the bound receiver to BufferedChannel on every call and passes the ChannelResult
     * through unchanged.
     */
    override fun invoke(p1: Throwable, p2: ChannelResult<*>, p3: CoroutineContext) {
        (receiver as BufferedChannel<*>).onCancellationChannelResultImplDoNotCall(p1, p2, p3)
    }
}

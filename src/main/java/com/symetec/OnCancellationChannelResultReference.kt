package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to onCancellationChannelResultImplDoNotCall of the bound [BufferedChannelImpl]. */
internal class OnCancellationChannelResultReference(receiver: Any) : FunctionReferenceImpl(3, receiver, BufferedChannelImpl::class.java, "onCancellationChannelResultImplDoNotCall", "onCancellationChannelResultImplDoNotCall-5_sEAP8(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V", 0), Function3<Throwable, ReceiveResult<*>, CoroutineContext, Unit> {
    /**
     * Casts the bound receiver to BufferedChannelImpl on every call and passes the ReceiveResult
     * through unchanged.
     */
    override fun invoke(p1: Throwable, p2: ReceiveResult<*>, p3: CoroutineContext) {
        (receiver as BufferedChannelImpl<*>).onCancellationChannelResultImplDoNotCall(p1, p2, p3)
    }
}

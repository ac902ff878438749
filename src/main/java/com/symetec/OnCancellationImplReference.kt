package com.symetec

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.channels.BufferedChannel

/** Reference to onCancellationImplDoNotCall of the bound [BufferedChannel]. */
internal class OnCancellationImplReference(receiver: Any) : FunctionReferenceImpl(3, receiver, BufferedChannel::class.java, "onCancellationImplDoNotCall", "onCancellationImplDoNotCall(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V", 0), Function3<Throwable, Any?, CoroutineContext, Unit> {
    /**
     * Casts the bound receiver, so a receiver that is not a BufferedChannel throws
     * ClassCastException on the first call.
     */
    override fun invoke(p1: Throwable, p2: Any?, p3: CoroutineContext) {
        (receiver as BufferedChannel<*>).onCancellationImplDoNotCall(p1, p2, p3)
    }
}

package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine

/**
 * Start options for coroutine builders.
 */
internal enum class CoroutineStartMode {
    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    /**
     * Returns `true` if this is a [LAZY] coroutine start mode.
     */
    val isLazy: Boolean get() = this === LAZY

    /**
     * Starts the corresponding block with the receiver and completion according to the semantics of this enum entry.
     */
    internal fun <R, T> startWithReceiver(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Unit =
        when (this) {
            DEFAULT -> block.startCancellable(receiver, completion)
            // ATOMIC uses the plain stdlib start, not the cancellable start that DEFAULT uses.
            ATOMIC -> block.startCoroutine(receiver, completion)
            UNDISPATCHED -> block.startCoroutineUndispatched(receiver, completion)
            // A LAZY coroutine is not started here; starting it is left to the caller.
            LAZY -> Unit
        }
}

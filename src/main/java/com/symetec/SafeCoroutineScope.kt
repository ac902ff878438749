/*
 * Binds a coroutine context to a scope that also carries a mutex and an error slot.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext

internal class SafeCoroutineScope(
    override val coroutineContext: CoroutineContext,
) : CoroutineScope {
    val mutex: Mutex = Mutex()

    var error: Throwable? = null
}
